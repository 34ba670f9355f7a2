package app.resources;

/**
 * Names a script, lists its Unicode blocks and runs a failable call.
 */
public interface ScriptProvider {
   Object call() throws CallFailedException;

   String getName();

   Character.UnicodeBlock[] getUnicodeBlocks();
}
