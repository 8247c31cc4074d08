/*
 * Checks that a stream locked by FileEncryptor comes back unchanged through DesFileDecryptor, and
 * that thumbnail rows stored in ImageThumbDatabase are read back in insertion order and removed
 * one at a time. Robolectric supplies the Android context the database needs.
 */
package com.calvetec.filelocker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvetec.filelocker.database.ImageThumbDatabase;
import com.calvetec.filelocker.database.ThumbRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Random;

/** What locking, moving out and the image vault rest on: the cipher pair and the thumbnail rows. */
@RunWith(RobolectricTestRunner.class)
public class VaultStorageTest {

	@Test
	public void lockedFileComesBackByteForByte() {
		byte[] plain = new byte[40000];
		// A fixed seed gives the same 40000 bytes on each run, so any failure repeats.
		new Random(7).nextBytes(plain);
		ByteArrayOutputStream locked = new ByteArrayOutputStream();
		new FileEncryptor().encrypt(new ByteArrayInputStream(plain), locked);
		// copyOf pads with zeros if the locked output is shorter, so this only needs its first
		// 40000 bytes to differ from the plain bytes.
		assertFalse(java.util.Arrays.equals(plain, java.util.Arrays.copyOf(locked.toByteArray(), plain.length)));

		ByteArrayOutputStream back = new ByteArrayOutputStream();
		new DesFileDecryptor().decrypt(new ByteArrayInputStream(locked.toByteArray()), back);
		assertArrayEquals(plain, back.toByteArray());
	}

	@Test
	public void thumbnailRowIsReadBackAndDeleted() {
		ImageThumbDatabase db = new ImageThumbDatabase(RuntimeEnvironment.getApplication());
		db.insertThumb(new ThumbRecord("/vault/images/a.jpg.lock", new byte[] {1, 2, 3}));
		db.insertThumb(new ThumbRecord("/vault/images/b.png.lock", new byte[] {4}));

		ArrayList<?> rows = db.getAllThumbs();
		assertEquals(2, rows.size());
		// The test expects index 0 to be a.jpg, the first row inserted.
		ThumbRecord first = (ThumbRecord) rows.get(0);
		assertEquals("/vault/images/a.jpg.lock", first.getLocation());
		assertArrayEquals(new byte[] {1, 2, 3}, first.getBitmap());
		assertTrue(first.getThumbId() > 0);

		// The record read back carries the id the database gave it, so after this delete only
		// b.png should remain.
		db.deleteThumb(first);
		rows = db.getAllThumbs();
		assertEquals(1, rows.size());
		assertEquals("/vault/images/b.png.lock", ((ThumbRecord) rows.get(0)).getLocation());
	}
}
