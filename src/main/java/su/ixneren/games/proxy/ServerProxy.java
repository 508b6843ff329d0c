/*
 * Adds nothing to CommonProxy, so it behaves exactly like it.
 */
package su.ixneren.games.proxy;

public class ServerProxy extends CommonProxy {

}
