package SpaceShip4042;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps a score as text in the game's record store.
 */
public final class ScoreStore {
	private int score;

	public ScoreStore(int score) {
		this.score = score;
	}

	/**
	 * Returns record id as text, or "" when it does not exist yet.
	 */
	public final String readRecord(int id) throws RecordStoreException {
		RecordStore store = RecordStore.openRecordStore("SpaceShip4042", true);
		try {
			return new String(store.getRecord(id));
		} catch (InvalidRecordIDException ex) {
			return "";
		} finally {
			store.closeRecordStore();
		}
	}

	/**
	 * Stores the score as the text of record id, adding the record when it is missing.
	 */
	public final void writeRecord(int id) throws RecordStoreException {
		RecordStore store = RecordStore.openRecordStore("SpaceShip4042", true);
		try {
			byte[] data = String.valueOf(this.score).getBytes();
			try {
				store.setRecord(id, data, 0, data.length);
			} catch (InvalidRecordIDException ex) {
				store.addRecord(data, 0, data.length);
			}
		} finally {
			store.closeRecordStore();
		}
	}
}
