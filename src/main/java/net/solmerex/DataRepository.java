/*
 * Service contract for reading a profile, a current item and the items for a code, and for saving
 * a value under a code. Every call may throw.
 */
package net.solmerex;

import java.util.List;

public interface DataRepository extends ServiceApi {

    UserProfile getConfig() throws Exception;

    ConfigItem getCurrent() throws Exception;

    List<ConfigItem> loadItems(String code) throws Exception;

    void saveValue(String code, String value) throws Exception;
}
