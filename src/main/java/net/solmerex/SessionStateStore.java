/*
 * Model store that hands out one SessionState per store. The SessionState is created on first
 * request and kept under the class's simple name.
 */
package net.solmerex;

public class SessionStateStore<T extends AdEvent> extends ModelStore {

    public SessionStateStore() {
    }

    public SessionState getOrCreateSessionState() {
        String key = SessionState.class.getSimpleName();
        SessionState entity = (SessionState) models.get(key);
        if (entity == null) {
            entity = new SessionState();
            models.put(key, entity);
        }
        return entity;

    }

}
