/*
 * Base for classes that keep data in a named MIDP record store; open sets the protected
 * recordStore for subclasses, and failures are logged to standard error instead of thrown.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public abstract class RecordStoreHelper {
    private String storeName;

    public RecordStoreHelper(String storeName) {
        this.storeName = storeName;
    }

    protected RecordStore recordStore;

    /**
     * Opens the store, creating it when it does not exist yet.
     * Returns false only when the store had to be created.
     */
    public final boolean open() {
        try {
            // Opening without create first tells an existing store from a missing one; only
            // RecordStoreNotFoundException leads to the create attempt.
            recordStore = RecordStore.openRecordStore(storeName, false);
        } catch (RecordStoreNotFoundException rsnfe) {
            try {
                recordStore = RecordStore.openRecordStore(storeName, true);
            } catch (RecordStoreException rse) {
                log("INSTANTIATE : " + rse.toString());
            }
            // False is returned whenever the store was missing, whether or not creating it worked.
            return false;
        } catch (Exception ex) {
            log("INSTANTIATE : " + ex.toString());
        }
        return true;
    }

    /**
     * Any failure here, including recordStore never having been set by open, is caught and logged.
     */
    public final void close() {
        try {
            recordStore.closeRecordStore();
        } catch (Exception ex) {
            log(ex.toString());
        }
    }

    protected static void log(String log) {
        System.err.println("Msg: " + log);
    }
}
