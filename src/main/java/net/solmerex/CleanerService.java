/*
 * Interface declaring nothing beyond ServiceApi; CleanerServiceImpl implements it.
 */
package net.solmerex;

public interface CleanerService extends ServiceApi {
}
