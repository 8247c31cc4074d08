/*
 * Checks each vault page of both vaults by seeding encrypted files and thumbnail rows on external
 * storage, starting the app through AppDriver and acting on the page's grid. open reaches a vault
 * (the normal one directly, the guest one by typing its passkey), page taps a tab and waits for
 * its loader, and select and action drive the grid's selection mode and its menu. Files must be
 * locked before the vault is opened, because the pages read the folders and tables when they load.
 * Background tasks run on real threads, so results are waited for with until (a condition) or
 * drain (the serial task queue), then checked on disk, in the thumbnail tables, in toasts, dialogs
 * and started intents.
 */
package com.calvetec.filelocker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvetec.filelocker.database.ImageThumbDatabase;
import com.calvetec.filelocker.database.ImageThumbGdbDatabase;
import com.calvetec.filelocker.database.ThumbRecord;
import com.calvetec.filelocker.database.VideoThumbDatabase;
import com.calvetec.filelocker.database.VideoThumbGdbDatabase;
import com.calvetec.filelocker.image.SimpleImageActivityMain;
import com.calvetec.filelocker.image.SimpleImageActivityMainG;
import com.calvetec.filelocker.imageGallery.ImageSelectorActiGallery;
import com.calvetec.filelocker.imageGallery.ImageSelectorActiGalleryG;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The vault pages of both vaults (VaultActivity for FileLocker/vault, VaultActivity2 for the guest
 * vault FileLocker/vault0), each case run from the app's start. Pages are indexed as the tabs:
 * 0 image, 1 audio, 2 video, 3 document, 4 other.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultPagesTest {

	/**
	 * Indexed by vault number: 0 is the normal vault, 1 the guest one. The name is the folder
	 * under FileLocker, and lock, rows and open tell the guest vault apart by comparing with
	 * "vault0".
	 */
	private static final String[] VAULTS = {"vault", "vault0"};
	/**
	 * Folder of each page under a vault, by page index; lock writes there and the tests count what
	 * is left there.
	 */
	private static final String[] KINDS = {"images", "audio", "video", "document", "other"};
	/**
	 * Name of the decrypted copy that a tap or share of each page is expected to write in the
	 * vault's temp folder, whatever the locked file is called.
	 */
	private static final String[] TEMPS = {"image", "music", "video", "document", "other"};
	/**
	 * Grid ids by page; page() returns the grid found by this id once the page has loaded.
	 */
	private static final int[] GRIDS = {R.id.gridview, R.id.gridview_audio, R.id.gridview_video,
			R.id.gridview_document, R.id.gridview_other};
	/**
	 * Total label ids by page; count() reads them, and page() takes a non-empty label as the sign
	 * that the page's loader has finished.
	 */
	private static final int[] COUNTS = {R.id.totaliamgesVault, R.id.totalaudioVault,
			R.id.totalvideosVault, R.id.totaldocVault, R.id.totalotherVault};

	/** As on a device, data that is no picture (an encrypted vault file) decodes to nothing. */
	@Before
	public void decodeLikeADevice() {
		// Otherwise Robolectric would accept any bytes as a bitmap, the encrypted .lock data would
		// seem a valid picture, and the thumbnail and viewer checks could pass on the wrong data.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
	}

	@Test
	public void eachPageListsWhatTheVaultHoldsWithTheStoredThumbnails() throws IOException {
		// Items per page. Each file goes into both vaults, so both hold the same counts but get
		// different thumbnail colours.
		int[] sizes = {2, 3, 1, 2, 1};
		String[] labels = {"Total Images: 2", "Total Audio: 3", "Total Video: 1", "Total Document: 2", "Other files: 1"};
		// An id of 0 means the cell has nothing of that kind to check: image cells show no name,
		// and only the document and other cells show an extension.
		int[] names = {0, R.id.audio_file_name_pager, R.id.video_file_name_pager, R.id.document_file_name_pager, R.id.other_file_name_pager};
		int[] exts = {0, 0, 0, R.id.document_extension_name_pager, R.id.other_exeten_name_pager};
		// Only pages 0 and 2 have a stored thumbnail, so the array ends at index 2 and is read
		// only for those pages.
		int[] thumbs = {R.id.image, 0, R.id.video_grid_item_pager};
		for (int v = 0; v < 2; v++) {
			for (int page = 0; page < 5; page++) {
				// Names such as name1.ext2 put the index digit at position 4, and the thumbnail
				// check reads that digit back from the shown name.
				for (int n = 0; n < sizes[page]; n++) lock(VAULTS[v], page, "name" + n + ".ext" + page, bytes(60), colour(v, page, n));
			}
		}
		for (int v = 0; v < 2; v++) {
			Activity main = open(VAULTS[v]);
			for (int page = 0; page < 5; page++) {
				GridView grid = page(main, page);
				assertEquals(labels[page], count(main, page));
				assertEquals(sizes[page], grid.getCount());
				// The first child is taken to show position 0, the same item whose path
				// getItemAtPosition returns.
				View cell = grid.getChildAt(0);
				String shown = new File((String) grid.getItemAtPosition(0)).getName();
				// The cell shows the name up to its first dot: for name1.ext3.lock the split gives
				// name1.
				if (names[page] != 0) assertEquals(shown.split("\\.")[0], text(cell, names[page]));
				if (exts[page] != 0) assertEquals("ext" + page, text(cell, exts[page]));
				if (page == 0 || page == 2) {
					ImageView thumb = (ImageView) cell.findViewById(thumbs[page]);
					// Thumbnails are set in the background, so the drawable is polled instead of
					// read at once.
					until("thumbnail", () -> thumb.getDrawable() instanceof BitmapDrawable);
					// The grid order need not follow the lock order, so the index comes from the
					// shown name: name1.ext2.lock gives n = 1.
					int n = shown.charAt(4) - '0';
					// colour() differs for every vault, page and index, so this pixel shows that
					// this very file's row was used.
					assertEquals(colour(v, page, n), ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(2, 2));
				}
			}
		}
	}

	@Test
	public void tappedImageIsDecryptedAndShownFullScreenWithZoom() throws IOException {
		for (String vault : VAULTS) {
			// A 30x20 solid red PNG, locked with a green thumbnail, so the checks below can tell
			// the decrypted picture from the stored thumbnail.
			byte[] picture = png(0xFFFF0000, 30, 20);
			lock(vault, 0, "red.png", picture, 0xFF00FF00);
			Activity main = open(vault);
			GridView grid = page(main, 0);
			grid.performItemClick(grid.getChildAt(0), 0, 0);
			Intent viewer = AppDriver.nextStarted(main);
			// The copy is complete by the time the viewer intent is seen, because the tap decrypts
			// into temp/image before starting it.
			assertArrayEquals(picture, read(new File(dir(vault, "temp"), "image")));
			// The guest vault must open its own viewer class.
			assertEquals(vault.equals("vault") ? SimpleImageActivityMain.class.getName()
					: SimpleImageActivityMainG.class.getName(), viewer.getComponent().getClassName());

			Activity shown = AppDriver.start(viewer);
			ImageView image = (ImageView) shown.findViewById(R.id.imageview_things);
			until("picture", () -> image.getDrawable() != null);
			Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
			assertEquals(30, bitmap.getWidth());
			assertEquals(0xFFFF0000, bitmap.getPixel(3, 3));
			// The scale once the view has fitted the picture; later zoom steps are compared as
			// ratios to it, so the checks hold whatever the view size is.
			float fitted = scale(image);
			assertTrue(fitted > 0);

			// A first double tap doubles the fitted zoom, a second returns to it, and then a pinch
			// must zoom past 1.5 times.
			doubleTap(image);
			assertEquals(2f, scale(image) / fitted, 0.01f);
			doubleTap(image);
			assertEquals(1f, scale(image) / fitted, 0.01f);
			pinch(image);
			assertTrue(scale(image) / fitted > 1.5f);
		}
	}

	@Test
	public void tappedFileIsDecryptedToTempAndOfferedToOtherApps() throws IOException {
		// Index 0 stays unused because image taps open the viewer, not a chooser; this test runs
		// pages 1 to 4. Page 3 gets a .pdf name and its view intent is expected to carry
		// application/pdf.
		String[] types = {null, "audio/*", "video/*", "application/pdf", "*/*"};
		String[] titles = {null, "Play audio via", "Play video via", "Open file via", "Open file via"};
		for (String vault : VAULTS) {
			byte[][] plain = new byte[5][];
			for (int page = 1; page < 5; page++) {
				// A different size on each page (1333, 1666, 1999 and 2332 bytes), so a copy of
				// the wrong file would not match.
				plain[page] = bytes(1000 + page * 333);
				lock(vault, page, "file" + page + (page == 3 ? ".pdf" : ".ext"), plain[page], 0xFF0000FF);
			}
			Activity main = open(vault);
			for (int page = 1; page < 5; page++) {
				GridView grid = page(main, page);
				grid.performItemClick(grid.getChildAt(0), 0, 0);
				Intent chooser = AppDriver.nextStarted(main);
				File temp = new File(dir(vault, "temp"), TEMPS[page]);
				assertArrayEquals(plain[page], read(temp));
				assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
				assertEquals(titles[page], chooser.getStringExtra(Intent.EXTRA_TITLE));
				Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
				assertEquals(Intent.ACTION_VIEW, view.getAction());
				assertEquals(types[page], view.getType());
				// The view intent must point at the temp copy itself, not at the .lock file.
				assertEquals(temp, new File(view.getData().getPath()));
			}
		}
	}

	/**
	 * With the temp folder gone (removed by the user), no copy can be written: neither a tap nor a share hands
	 * anything on. The tasks run one after another, so once a later tap's chooser comes all of them are done.
	 */
	@Test
	public void aCopyThatCannotBeDecryptedIsNeitherOpenedNorShared() throws IOException {
		for (String vault : VAULTS) {
			for (int page = 0; page < 5; page++) lock(vault, page, "f" + page + ".ext", bytes(500 + page), 0xFF0000FF);
			Activity main = open(vault);
			File temp = dir(vault, "temp");
			// delete succeeds only on an empty folder, so this also checks that opening a vault
			// leaves no copies in temp; without the folder, none of the copies below can be
			// written.
			assertTrue(temp.delete());
			for (int page = 0; page < 5; page++) {
				GridView grid = page(main, page);
				grid.performItemClick(grid.getChildAt(0), 0, 0);
				// Each page gets a tap and a share of the same item while no copy can be written.
				select(grid, 0);
				action(grid, R.id.item_share_pager);
			}
			// With the folder back, a tap on the audio page must bring a chooser; the tasks run in
			// order, so its arrival means the failed ones have finished.
			temp.mkdirs();
			GridView grid = page(main, 1);
			grid.performItemClick(grid.getChildAt(0), 0, 0);
			assertEquals("Play audio via", AppDriver.nextStarted(main).getStringExtra(Intent.EXTRA_TITLE));
			// The chooser just taken was the only start, so none of the failed taps or shares
			// launched anything.
			assertNull(shadowOf(main).getNextStartedActivity());
		}
	}

	@Test
	public void deleteRemovesTheSelectedFilesAndRowsAndRefreshesThePage() throws IOException {
		// Three files per page; two are deleted, so one remains on each label.
		String[] left = {"Total Images: 1", "Total Audio: 1", "Total Video: 1", "Total Document: 1", "Other files: 1"};
		for (String vault : VAULTS) {
			for (int page = 0; page < 5; page++) {
				for (int n = 0; n < 3; n++) lock(vault, page, "f" + n + ".dat", bytes(50 + n), 0xFF00FF00);
			}
			Activity main = open(vault);
			for (int page = 0; page < 5; page++) {
				GridView grid = page(main, page);
				// Position 1 is left unselected; its path must remain on disk and, for images and
				// videos, in the table.
				String kept = (String) grid.getItemAtPosition(1);
				select(grid, 0, 2);
				action(grid, R.id.item_delete);
				int p = page;
				// The label is refreshed by a reload after the delete, so it is polled; p holds
				// page because the lambda needs an effectively final value.
				until("refreshed count", () -> left[p].equals(count(main, p)));
				assertEquals("file deleted!!!", ShadowToast.getTextOfLatestToast());
				// Only the kept .lock file remains in the page's folder.
				assertArrayEquals(new String[] {new File(kept).getName()}, dir(vault, KINDS[page]).list());
				assertEquals(1, grid.getCount());
				if (page == 0 || page == 2) assertEquals(Arrays.asList(kept), rows(vault, page));
			}
		}
	}

	@Test
	public void moveOutDecryptsIntoTheChosenFolderAndLeavesTheVault() throws IOException {
		String[] empty = {"No Images in Vault.", "No audio in Vault.", "No video in Vault.", "No document in Vault.", "No files in Vault."};
		String[] names = {"photo.jpg", "song.mp3", "clip.mp4", "letter.pdf", "archive.zip"};
		// Made before the vaults open, so it can appear among the spinner's folders.
		File target = new File(Environment.getExternalStorageDirectory(), "Restored");
		target.mkdirs();
		new File(Environment.getExternalStorageDirectory(), "Music").mkdirs();
		for (String vault : VAULTS) {
			byte[][] plain = new byte[5][];
			for (int page = 0; page < 5; page++) {
				// Sizes also depend on the vault name's length (5 or 6), so the two vaults' files
				// differ: page 1 of vault0 has 2000 + 111 + 6 = 2117 bytes.
				plain[page] = bytes(2000 + page * 111 + vault.length());
				lock(vault, page, names[page], plain[page], 0xFF00FF00);
			}
			Activity main = open(vault);
			for (int page = 0; page < 5; page++) {
				GridView grid = page(main, page);
				select(grid, 0);
				action(grid, R.id.item_send);
				Dialog dialog = ShadowDialog.getLatestDialog();
				Spinner folders = (Spinner) dialog.findViewById(R.id.spinner_folders);
				// The spinner's first entry is the storage root itself.
				assertEquals(Environment.getExternalStorageDirectory().getPath(), folders.getItemAtPosition(0));
				for (int i = 0; i < folders.getCount(); i++) {
					if (target.getPath().equals(folders.getItemAtPosition(i))) folders.setSelection(i);
				}
				// Gives the new selection a looper pass before yes is pressed.
				AppDriver.settle(100);
				dialog.findViewById(R.id.yes_btn).performClick();
				int p = page;
				until("emptied page", () -> empty[p].equals(count(main, p)));

				// The moved file drops .lock and keeps its original name in the target folder.
				File restored = new File(target, names[page]);
				assertArrayEquals(plain[page], read(restored));
				assertFalse(dialog.isShowing());
				assertEquals(0, dir(vault, KINDS[page]).list().length);
				assertEquals(0, grid.getCount());
				if (page == 0 || page == 2) assertEquals(0, rows(vault, page).size());
				// Removed so that the next vault's file of the same name finds the name free and
				// is not numbered.
				restored.delete();
			}
		}
	}

	@Test
	public void moveOutThatCannotWriteKeepsTheVaultFileAndItsThumbnailRow() throws IOException {
		File gone = new File(Environment.getExternalStorageDirectory(), "Gone");
		for (String vault : VAULTS) {
			File[] locked = new File[5];
			for (int page = 0; page < 5; page++) locked[page] = lock(vault, page, "kept.dat", bytes(900), 0xFF00FF00);
			Activity main = open(vault);
			for (int page = 0; page < 5; page++) {
				// Made again for every page, because it is deleted below.
				gone.mkdirs();
				GridView grid = page(main, page);
				select(grid, 0);
				action(grid, R.id.item_send);
				Dialog dialog = ShadowDialog.getLatestDialog();
				choose(dialog, gone);
				assertTrue(gone.delete()); // removed elsewhere while the dialog is open
				dialog.findViewById(R.id.yes_btn).performClick();
				// The count does not change here and cannot be polled, so the task queue is
				// drained instead.
				drain();
				assertTrue(locked[page].getPath(), locked[page].exists());
				// The row still points at the locked file, so the page can still show its
				// thumbnail.
				if (page == 0 || page == 2) assertEquals(Arrays.asList(locked[page].getPath()), rows(vault, page));
				assertEquals(1, grid.getCount());
			}
		}
	}

	@Test
	public void movedOutFileKeepsItsDottedNameAndTheFolderKeepsItsOwnFile() throws IOException {
		String[] names = {"my.photo.jpg", "my.song.mp3", "my.clip.mp4", "my.letter.pdf", "my.archive.zip"};
		File target = new File(Environment.getExternalStorageDirectory(), "Restored");
		target.mkdirs();
		for (String vault : VAULTS) {
			for (int page = 0; page < 5; page++) lock(vault, page, names[page], bytes(1500 + page), 0xFF00FF00);
			Activity main = open(vault);
			for (int page = 0; page < 5; page++) {
				File own = new File(target, names[page]);
				// A file of the same name already sits in the target, so the move has to choose
				// another name.
				Files.write(own.toPath(), bytes(30));
				GridView grid = page(main, page);
				select(grid, 0);
				action(grid, R.id.item_send);
				Dialog dialog = ShadowDialog.getLatestDialog();
				choose(dialog, target);
				dialog.findViewById(R.id.yes_btn).performClick();
				drain();
				// The expected name puts (1) before the last extension only: my.photo.jpg becomes
				// my.photo(1).jpg, so dots inside the name survive.
				File restored = new File(target, names[page].replaceFirst("(\\.\\w+)$", "(1)$1"));
				assertArrayEquals(bytes(1500 + page), read(restored));
				// The file already in the folder keeps its 30 bytes.
				assertArrayEquals(bytes(30), read(own));
				assertEquals(0, dir(vault, KINDS[page]).list().length);
				own.delete();
				restored.delete();
			}
		}
	}

	/** Picks the folder in the send dialog's spinner. */
	private static void choose(Dialog dialog, File folder) {
		Spinner folders = (Spinner) dialog.findViewById(R.id.spinner_folders);
		// Matches folders by path; if the folder is not listed, nothing is selected and the
		// assertion below fails.
		for (int i = 0; i < folders.getCount(); i++) {
			if (folder.getPath().equals(folders.getItemAtPosition(i))) folders.setSelection(i);
		}
		// A looper pass, so the selection is in place before it is read back.
		AppDriver.settle(100);
		assertEquals(folder.getPath(), folders.getSelectedItem());
	}

	/** Waits until the tasks on AsyncTask's queue, and those they queue when done, have run and posted back. */
	private static void drain() {
		// A marker task on the serial executor finishes only after all tasks queued before it, and
		// the settle then runs what they posted to the main thread; those results may queue
		// follow-up tasks, which the second round waits for.
		for (int round = 0; round < 2; round++) {
			java.util.concurrent.FutureTask<Void> mark = new java.util.concurrent.FutureTask<Void>(() -> null);
			android.os.AsyncTask.SERIAL_EXECUTOR.execute(mark);
			until("queued tasks", mark::isDone);
			AppDriver.settle(100);
		}
	}

	@Test
	public void shareSendsTheOneSelectedFileDecryptedWithTheShareChooser() throws IOException {
		String[] types = {"image/*", "audio/*", "video/*", "text/*", "*/*"};
		String[] titles = {"Share Image via", "Share Audio via", "Share Video via", "Share document via", "Share file via"};
		for (String vault : VAULTS) {
			byte[][] plain = new byte[5][];
			for (int page = 0; page < 5; page++) {
				plain[page] = bytes(700 + page * 13);
				lock(vault, page, "s" + page + ".ext", plain[page], 0xFF00FF00);
			}
			Activity main = open(vault);
			for (int page = 0; page < 5; page++) {
				GridView grid = page(main, page);
				select(grid, 0);
				action(grid, R.id.item_share_pager);
				Intent chooser = AppDriver.nextStarted(main);
				File temp = new File(dir(vault, "temp"), TEMPS[page]);
				assertArrayEquals(plain[page], read(temp));
				assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
				assertEquals(titles[page], chooser.getStringExtra(Intent.EXTRA_TITLE));
				Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
				assertEquals(Intent.ACTION_SEND, send.getAction());
				assertEquals(types[page], send.getType());
				assertEquals(temp, new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
				// Sharing leaves the file in the vault.
				assertEquals(1, dir(vault, KINDS[page]).list().length);
			}
		}
	}

	/**
	 * More than one to share is refused with each page's toast; unchecking the last item ends the
	 * selection (the framework finishes the mode at zero), so no menu item can act on nothing; 9
	 * images or 5 videos are refused by the move dialog with the code's message, 8 and 4 move.
	 */
	@Test
	public void selectionRulesRefuseWhatTheCodeDoesNotAllow() throws IOException {
		// Word used in each page's refusal toast.
		String[] kinds = {"image", "audio", "video", "document", "file"};
		for (String vault : VAULTS) {
			for (int page = 0; page < 5; page++) {
				// Nine files per page, one more than the move dialog accepts for images.
				for (int n = 0; n < 9; n++) lock(vault, page, "m" + n + ".dat", bytes(30 + n), 0xFF00FF00);
			}
			Activity main = open(vault);
			for (int page = 0; page < 5; page++) {
				GridView grid = page(main, page);
				// Two items selected, so the share is refused.
				select(grid, 0, 1);
				action(grid, R.id.item_share_pager);
				assertEquals("Can't share more than 1 " + kinds[page] + "!!", ShadowToast.getTextOfLatestToast());
				// The refused share starts nothing and ends the selection.
				AppDriver.settle(300);
				assertNull(shadowOf(main).getNextStartedActivity());
				assertEquals(0, grid.getCheckedItemCount());

				// Selecting 3 and then tapping it again brings the count to zero; the framework
				// then finishes the mode, so the grid's field is null.
				select(grid, 3);
				grid.performItemClick(grid.getChildAt(3), 3, 3);
				AppDriver.settle(100);
				assertNull(ReflectionHelpers.getField(grid, "mChoiceActionMode"));
				assertEquals(9, dir(vault, KINDS[page]).list().length);
			}
			// Only pages 0 and 2 are visited, so index 1 is unused. Position 0 plus limits[page]
			// more gives 9 images or 5 videos, one over each page's limit.
			int[] limits = {8, 0, 4};
			for (int page = 0; page <= 2; page += 2) {
				GridView grid = page(main, page);
				int[] more = new int[limits[page]];
				for (int i = 0; i < more.length; i++) more[i] = i + 1;
				select(grid, 0, more);
				action(grid, R.id.item_send);
				Dialog dialog = ShadowDialog.getLatestDialog();
				dialog.findViewById(R.id.yes_btn).performClick();
				// Both pages show the same message, the five videos included.
				assertEquals("Can't select more than 8 images!!", ShadowToast.getTextOfLatestToast());
				AppDriver.settle(300);
				assertTrue(dialog.isShowing());
				assertEquals(9, dir(vault, KINDS[page]).list().length);
				dialog.findViewById(R.id.no_btn).performClick();
				assertFalse(dialog.isShowing());

				// Dropping the last pick gives 8 images or 4 videos, which move.
				select(grid, 0, Arrays.copyOf(more, more.length - 1));
				action(grid, R.id.item_send);
				ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
				// 9 - 8 leaves 1 image; 9 - 4 leaves 5 videos.
				int rest = 9 - limits[page];
				until("moved", () -> grid.getCount() == rest);
				assertEquals(rest, dir(vault, KINDS[page]).list().length);
				// No folder is chosen, so the files land in the storage root, the spinner's first
				// entry; the .dat filter counts them, and they are deleted before the next page.
				File[] out = Environment.getExternalStorageDirectory().listFiles((d, name) -> name.endsWith(".dat"));
				assertEquals(limits[page], out.length);
				for (File f : out) f.delete();
			}
		}
	}

	@Test
	public void addButtonOpensThePickerOfTheVaultAndHelpOpensOverlayHelp() {
		int[] adds = {R.id.addImages, R.id.addmusic, R.id.addVideo, R.id.adddocument, R.id.addOther};
		int[] helps = {R.id.help_act_btn, R.id.help_audio_btn, R.id.help_vid_btn, R.id.help_docum_btn, R.id.help_other_btn};
		// Rows by vault, columns by page: the guest vault opens its own picker classes.
		Class<?>[][] pickers = {
				{ImageSelectorActiGallery.class, Audiofiles.class, Videofiles.class, Documentfiles.class, OtherFiles.class},
				{ImageSelectorActiGalleryG.class, AudiofilesG.class, VideofilesG.class, DocumentfilesG.class, OtherFilesG.class}};
		for (int v = 0; v < 2; v++) {
			Activity main = open(VAULTS[v]);
			for (int page = 0; page < 5; page++) {
				page(main, page);
				main.findViewById(adds[page]).performClick();
				assertEquals(pickers[v][page].getName(), AppDriver.nextStarted(main).getComponent().getClassName());
				main.findViewById(helps[page]).performClick();
				Intent help = AppDriver.nextStarted(main);
				assertEquals(OverlayHelp.class.getName(), help.getComponent().getClassName());
				// Only the last help screen is also started, to check that it shows its root
				// layout.
				if (page == 4) assertTrue(AppDriver.start(help).findViewById(R.id.rootlayout).isShown());
			}
		}
	}

	@Test
	public void firstStartGivesVaultImagesAndVideosAPlaceholderRowSoThePagesListThem() throws IOException {
		// Locked before the first start with no thumbnail rows. Index i follows the table order
		// below: normal images, normal videos, guest images, guest videos.
		String[] files = {"vault/images/a.jpg.lock", "vault/video/b.mp4.lock", "vault0/images/c.png.lock", "vault0/video/d.3gp.lock"};
		for (String name : files) {
			File f = new File(Environment.getExternalStorageDirectory(), "FileLocker/" + name);
			f.getParentFile().mkdirs();
			new FileEncryptor().encrypt(new ByteArrayInputStream(bytes(90)), new FileOutputStream(f));
		}
		// appInstalledfirsttime is not set here, so this launch is the first start and must set
		// the flag.
		Activity main = AppDriver.follow(AppDriver.launch());
		assertTrue(AppDriver.app().getSharedPreferences("PREFERENCE", 0).getBoolean("appInstalledfirsttime", false));
		page(main, 0); // the seeding tasks go before the page's loader on AsyncTask's serial queue
		// The expected row image is the no_thumbnail drawable compressed as PNG at quality 100,
		// compared byte for byte.
		ByteArrayOutputStream placeholder = new ByteArrayOutputStream();
		BitmapFactory.decodeResource(main.getResources(), R.drawable.no_thumbnail).compress(Bitmap.CompressFormat.PNG, 100, placeholder);
		List<?>[] tables = {new ImageThumbDatabase(main).getAllThumbs(), new VideoThumbDatabase(main).getAllThumbs(),
				new ImageThumbGdbDatabase(main).getAllThumbs(), new VideoThumbGdbDatabase(main).getAllThumbs()};
		for (int i = 0; i < 4; i++) {
			assertEquals(1, tables[i].size());
			ThumbRecord row = (ThumbRecord) tables[i].get(0);
			assertEquals(new File(Environment.getExternalStorageDirectory(), "FileLocker/" + files[i]).getPath(), row.getLocation());
			assertArrayEquals(placeholder.toByteArray(), row.getBitmap());
		}
		for (String vault : VAULTS) {
			// The normal vault was reached by the first start; the guest vault is opened through
			// the keypad.
			Activity shown = vault.equals("vault") ? main : open(vault);
			assertEquals(1, page(shown, 2).getCount());
			assertEquals("Total Video: 1", count(shown, 2));
			assertEquals(1, page(shown, 0).getCount());
			assertEquals("Total Images: 1", count(shown, 0));
		}
		// a later start seeds nothing again
		AppDriver.pref("togglepasskey", false);
		// page() waits for this launch's loader, which queues behind any seeding, so the counts
		// below are final.
		page(AppDriver.follow(AppDriver.launch()), 0);
		assertEquals(1, new ImageThumbDatabase(main).getAllThumbs().size());
		assertEquals(1, new VideoThumbGdbDatabase(main).getAllThumbs().size());
	}

	/**
	 * The exit button calls System.exit(0) right after starting ExitService; a security manager
	 * turns that call into an exception here, and the service is then run from the intent the app
	 * started, as the system would.
	 */
	@Test
	public void exitRemovesTheTempCopiesOfBothVaultsAndTheServiceStopsLater() throws IOException {
		// The thumbnail colour plays no part: pages 1 and 3 get no thumbnail row.
		lock("vault", 1, "tune.ogg", bytes(400), 0);
		lock("vault0", 3, "memo.txt", bytes(300), 0);
		Activity normal = open("vault");
		GridView grid = page(normal, 1);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		AppDriver.nextStarted(normal);
		Activity guest = open("vault0");
		grid = page(guest, 3);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		AppDriver.nextStarted(guest);
		assertTrue(new File(dir("vault", "temp"), "music").exists());
		assertTrue(new File(dir("vault0", "temp"), "document").exists());
		// the copies other taps and shares leave behind
		List<File> temps = new ArrayList<File>();
		// Fills in every temp name not yet written in both vaults, so exit has all ten copies to
		// remove.
		for (String vault : VAULTS) {
			for (String name : TEMPS) {
				File temp = new File(dir(vault, "temp"), name);
				if (!temp.exists()) Files.write(temp.toPath(), bytes(20));
				temps.add(temp);
			}
		}

		// Back on the guest vault brings up the exit dialog.
		guest.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("exit 0", AppDriver.clickTrappingExit(dialog.findViewById(R.id.yes_btn_exit)));
		assertEquals(2, AppDriver.app().getSharedPreferences("PREFERENCE", 0).getInt("lifecycle", 0));

		Intent started = shadowOf((Application) AppDriver.app()).getNextStartedService();
		assertEquals(ExitService.class.getName(), started.getComponent().getClassName());
		// Runs onCreate and onStartCommand from the captured intent; the temp copies must be gone
		// right after, without any waiting.
		ExitService service = Robolectric.buildService(ExitService.class, started).create().startCommand(0, 1).get();
		for (File temp : temps) assertFalse(temp.getPath(), temp.exists());
		// 239 seconds and then 2 more show that the service stops itself after 239 seconds and no
		// later than 241.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(239));
		assertFalse(shadowOf(service).isStoppedBySelf());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	/** A temp entry that is a folder holding files (left by a file manager, say) goes with its files on exit. */
	@Test
	public void exitAlsoRemovesATempFolderWithItsFiles() throws IOException {
		List<File> folders = new ArrayList<File>();
		for (String vault : VAULTS) {
			File folder = new File(dir(vault, "temp"), "image");
			// In both vaults temp/image is made a folder that holds a file.
			folder.mkdirs();
			Files.write(new File(folder, "photo.jpg").toPath(), bytes(30));
			folders.add(folder);
		}
		Activity main = open("vault");
		// Leaving the normal vault must also empty the guest vault's temp folder.
		main.onBackPressed();
		assertEquals("exit 0", AppDriver.clickTrappingExit(ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn_exit)));
		Intent started = shadowOf((Application) AppDriver.app()).getNextStartedService();
		Robolectric.buildService(ExitService.class, started).create().startCommand(0, 1);
		for (File folder : folders) assertFalse(folder.getPath(), folder.exists());
	}

	private static File dir(String vault, String kind) {
		// External storage/FileLocker/<vault>/<kind>, as in FileLocker/vault0/temp.
		return new File(Environment.getExternalStorageDirectory(), "FileLocker/" + vault + "/" + kind);
	}

	/**
	 * Locks plain bytes into the page's vault folder as name.lock, as the lock tasks do, and for
	 * images and videos adds the thumbnail row the page reads.
	 */
	private static File lock(String vault, int page, String name, byte[] plain, int thumbColour) throws IOException {
		File folder = dir(vault, KINDS[page]);
		folder.mkdirs();
		File locked = new File(folder, name + ".lock");
		// Encrypted with the app's own FileEncryptor, so the app decrypts it like a file it locked
		// itself.
		new FileEncryptor().encrypt(new ByteArrayInputStream(plain), new FileOutputStream(locked));
		// The row's location is the .lock path and its image a 6x4 PNG of thumbColour; only pages
		// 0 and 2 store the row, in the table of the matching vault.
		ThumbRecord row = new ThumbRecord(locked.getPath(), png(thumbColour, 6, 4));
		boolean guest = vault.equals("vault0");
		if (page == 0 && !guest) new ImageThumbDatabase(AppDriver.app()).insertThumb(row);
		if (page == 0 && guest) new ImageThumbGdbDatabase(AppDriver.app()).insertThumb(row);
		if (page == 2 && !guest) new VideoThumbDatabase(AppDriver.app()).insertThumb(row);
		if (page == 2 && guest) new VideoThumbGdbDatabase(AppDriver.app()).insertThumb(row);
		return locked;
	}

	/** The locations in the thumbnail table of the page (images or videos). */
	private static List<String> rows(String vault, int page) {
		boolean guest = vault.equals("vault0");
		// Page 0 reads an image table; any other page is read as videos, so this is called only
		// for pages 0 and 2.
		ArrayList<?> all = page == 0
				? (guest ? new ImageThumbGdbDatabase(AppDriver.app()).getAllThumbs() : new ImageThumbDatabase(AppDriver.app()).getAllThumbs())
				: (guest ? new VideoThumbGdbDatabase(AppDriver.app()).getAllThumbs() : new VideoThumbDatabase(AppDriver.app()).getAllThumbs());
		List<String> paths = new ArrayList<String>();
		for (Object row : all) paths.add(((ThumbRecord) row).getLocation());
		return paths;
	}

	private static int colour(int vault, int page, int n) {
		// Opaque ARGB with red from the vault, green from the page and blue from the index: vault
		// 1, page 2, n 1 gives 0xFF7F506E.
		return 0xFF000000 | (vault * 0x7F) << 16 | (page * 40) << 8 | (n * 90 + 20);
	}

	private static byte[] png(int colour, int width, int height) {
		// A solid bitmap of the colour, compressed to PNG bytes at quality 100.
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static byte[] bytes(int n) {
		byte[] b = new byte[n];
		// Byte i is i * 7 + n cut to 8 bits, so bytes(3) is {3, 10, 17}; the same length always
		// gives the same data, which lets tests rebuild the expected content.
		for (int i = 0; i < n; i++) b[i] = (byte) (i * 7 + n);
		return b;
	}

	private static byte[] read(File f) throws IOException {
		return Files.readAllBytes(f.toPath());
	}

	private static String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	private static String count(Activity main, int page) {
		return text(main.getWindow().getDecorView(), COUNTS[page]);
	}

	/** Runs the looper until the condition holds (background tasks finish in real time). */
	private static void until(String what, BooleanSupplier condition) {
		// Waits in real time, up to 15 seconds, because background tasks run on real threads; each
		// round settles the looper so their posted results run, and the error names what never
		// came.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("no " + what);
			AppDriver.settle(50);
		}
	}

	/**
	 * Starts the app and opens a vault: the normal one straight from the start, the guest one by
	 * typing its passkey on the start keypad. An earlier visit is assumed (no first-run seeding).
	 */
	private static Activity open(String vault) {
		// Marks the first start as done so that no first-run seeding happens.
		AppDriver.pref("appInstalledfirsttime", true);
		if (vault.equals("vault")) {
			AppDriver.pref("togglepasskey", false);
			return AppDriver.follow(AppDriver.launch());
		}
		AppDriver.pref("togglepasskey", true);
		// The normal passkey is stored too but not typed; the guest passkey 2580 is typed digit by
		// digit.
		AppDriver.pref("password", "1111");
		AppDriver.pref("passwordGuest", "2580");
		Activity splash = AppDriver.launch();
		for (int key : new int[] {R.id.two_btn, R.id.five_btn, R.id.eight_btn, R.id.zero_btn}) {
			splash.findViewById(key).performClick();
		}
		splash.findViewById(R.id.ok_key_btn).performClick();
		Activity main = AppDriver.follow(splash);
		// The main screen reached through the guest passkey must carry modevalue 30 in its intent.
		assertEquals(30, main.getIntent().getIntExtra("modevalue", 0));
		return main;
	}

	/** Taps the page's tab and returns its grid once the page's loader has filled it. */
	private static GridView page(Activity main, int page) {
		// The tab strip is the first child of the sliding tabs layout, and its children are the
		// tabs in page order.
		ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
		strip.getChildAt(page).performClick();
		assertEquals(page, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
		// Waits until the label exists and is non-empty, that is, until the page is built and its
		// loader has posted a count.
		until("page " + page, () -> main.findViewById(COUNTS[page]) != null && count(main, page).length() > 0);
		return (GridView) main.findViewById(GRIDS[page]);
	}

	/** Long-presses the first position, which starts the grid's selection mode, then taps the others. */
	private static void select(GridView grid, int first, int... more) {
		AppDriver.settle(50); // a layout pass, as between a user's touches
		View cell = grid.getChildAt(first);
		// The middle of the cell, in the grid's coordinates.
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		touch(grid, t, t, MotionEvent.ACTION_DOWN, new float[] {x, y});
		// Holding 200 ms past the long-press timeout fires the long press, which opens selection
		// mode before the finger is lifted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		touch(grid, t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, new float[] {x, y});
		// With the mode open, item clicks toggle the check of the other positions.
		for (int p : more) grid.performItemClick(grid.getChildAt(p), p, p);
		assertEquals(1 + more.length, grid.getCheckedItemCount());
	}

	/** Clicks an item of the open selection mode's menu, as its action bar does. */
	private static void action(GridView grid, int item) {
		// The grid keeps the open mode in its private mChoiceActionMode field; the menu item is
		// performed directly instead of through an action bar.
		ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
		mode.getMenu().performIdentifierAction(item, 0);
		AppDriver.settle(100);
	}

	/** The zoom of the shown picture: the x scale of the image matrix. */
	private static float scale(ImageView image) {
		float[] v = new float[9];
		image.getImageMatrix().getValues(v);
		return v[Matrix.MSCALE_X];
	}

	/**
	 * Builds one MotionEvent with a finger pointer for each point (ids 0, 1, and so on) and
	 * dispatches it to the view; down is the gesture's start time and at this event's time.
	 */
	private static void touch(View v, long down, long at, int action, float[]... fingers) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers.length];
		for (int i = 0; i < fingers.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = fingers[i][0];
			coords[i].y = fingers[i][1];
		}
		// Recycled once dispatched, as obtained events are meant to be.
		MotionEvent e = MotionEvent.obtain(down, at, action, fingers.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	private static void doubleTap(View v) {
		// Two 50 ms taps, 150 ms apart, at a third of the view, then 500 ms of idle time so the
		// pending tap callbacks run.
		float[] at = {v.getWidth() / 3f, v.getHeight() / 3f};
		long t = SystemClock.uptimeMillis();
		touch(v, t, t, MotionEvent.ACTION_DOWN, at);
		touch(v, t, t + 50, MotionEvent.ACTION_UP, at);
		touch(v, t + 150, t + 150, MotionEvent.ACTION_DOWN, at);
		touch(v, t + 150, t + 200, MotionEvent.ACTION_UP, at);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Two fingers spreading apart from the middle of the view. */
	private static void pinch(View v) {
		float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		touch(v, t, t, MotionEvent.ACTION_DOWN, new float[] {cx - 10, cy});
		// The second finger goes down with pointer index 1 shifted into the action's index bits.
		touch(v, t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				new float[] {cx - 10, cy}, new float[] {cx + 10, cy});
		float d = 10;
		for (int step = 1; step <= 10; step++) {
			// Fingers start 20 px apart at the centre; after step 10, d = 10 + cx, so they end cx
			// + 10 on each side, beyond the view's half-width.
			d = 10 + step * cx / 10;
			touch(v, t, t + 10 + step * 20, MotionEvent.ACTION_MOVE, new float[] {cx - d, cy}, new float[] {cx + d, cy});
		}
		// Finger 1 lifts first, then the last finger ends the gesture.
		touch(v, t, t + 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				new float[] {cx - d, cy}, new float[] {cx + d, cy});
		touch(v, t, t + 310, MotionEvent.ACTION_UP, new float[] {cx - d, cy});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}
}
