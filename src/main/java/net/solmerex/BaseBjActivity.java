/*
 * An empty subclass that adds nothing to BaseStorageModule's behaviour.
 */
package net.solmerex;

public class BaseBjActivity extends  BaseStorageModule{

}
