/*
 * Keeps the player's data as one record. open builds the helper on a store name and opens it. read
 * decodes a record into a fresh PlayerData through its load method. save serializes through
 * Persistable.save into bytes and either adds the first record or overwrites record 1. Record
 * store failures are logged on write and save, and turned into null on read.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStoreException;

/**
 * The player's record store: record 1 holds the saved PlayerData.
 */
public final class PlayerStore extends RecordStoreHelper {
    public static final String STORE_NAME = "player";

    private PlayerStore(String storeName) {
        super(storeName);
    }

    public static PlayerStore open(String storeName) {
        PlayerStore store = new PlayerStore(storeName);
        store.open();
        return store;
    }

    /**
     * Null when there is no such record.
     */
    public final Persistable read(int id) {
        try {
            PlayerData player = new PlayerData("Dorian");
            player.load(new DataInputStream(new ByteArrayInputStream(recordStore.getRecord(id))));
            return player;
        } catch (RecordStoreException e) {
            return null;
        }
    }

    public final void write(Persistable player) {
        byte[] data = toBytes(player);
        try {
            recordStore.addRecord(data, 0, data.length);
        } catch (RecordStoreException e) {
            log(e.toString());
        }
    }

    /**
     * Replaces record 1, adding it when the store is empty.
     */
    public final void save(Persistable player) {
        try {
            // setRecord on a missing id fails, so the first save adds the record instead. In an
            // empty MIDP record store the first added record gets id 1, which read(1) then finds.
            if (recordStore.getNumRecords() == 0) {
                write(player);
            } else {
                byte[] data = toBytes(player);
                recordStore.setRecord(1, data, 0, data.length);
            }
        } catch (RecordStoreException e) {
            log(e.toString());
        }
    }

    private static byte[] toBytes(Persistable player) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        player.save(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }
}
