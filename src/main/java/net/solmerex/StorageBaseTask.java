/*
 * Declares no members of its own; all its behavior comes from BaseStorageModule.
 */
package net.solmerex;

public class StorageBaseTask extends BaseStorageModule {
}
