/*
 * Hands out one CleanModel and one StatusModel. Each is created on first request and stored in the
 * inherited models map under its class's simple name, so later calls return the same instance.
 */
package net.solmerex;

public class ModuleHolder extends ModelStore {

    /**
     * Get Clean model
     */
    public CleanModel getCleanModel() {
        String key = CleanModel.class.getSimpleName();
        CleanModel model = (CleanModel) models.get(key);
        if (model == null) {
            model = new CleanModel();
            models.put(key, model);
        }
        return model;
    }

    /**
     * Get status model
     */
    public StatusModel getStatusModel() {
        String key = StatusModel.class.getSimpleName();
        StatusModel model = (StatusModel) models.get(key);
        if (model == null) {
            model = new StatusModel();
            models.put(key, model);
        }
        return model;
    }
}
