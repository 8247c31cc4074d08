/*
 * Drives the audio, video, document and other-file pickers under Robolectric, starting at the
 * splash screen and going through MainActivity's drawer, with each test repeating its steps in
 * normal and guest mode. Test files are written under external storage, and media files also get
 * rows in Media, an in-memory provider registered for the "media" authority that the pickers query
 * and delete from. Helpers step the activity lifecycle in device order, drive the grid's action
 * mode and wait on the looper with waitFor. Results are read from chooser intents, decrypted .lock
 * files in vault or vault0, remaining media rows, toasts and preferences. Media.rows is static, so
 * device() empties it before every test.
 */
package com.calvetec.filelocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ActionMode;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

/**
 * The audio, video, document and other-file pickers, normal and
 * guest, from the app's start, on files the test puts in external storage and the media store.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	/** Drawer rows of MainActivity. */
	private static final int AUDIO = 0, VIDEO = 1, DOCUMENTS = 2, OTHERS = 4;

	/** What the device's media store gives for MediaStore.Video.Thumbnails.getThumbnail. */
	private Bitmap thumb;

	/** As on a device, a video file decodes to no picture, so Picasso's placeholder stays. */
	@Before
	public void device() {
		// With invalid image data refused, the text bytes deviceFile writes decode to no bitmap.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// rows is static and outlives each test, so leftovers from the previous test are dropped
		// here.
		Media.rows.clear();
		Robolectric.buildContentProvider(Media.class).create("media");
		// A solid blue 96x96 bitmap; the video test checks it by identity and videoThumbRows
		// checks it by its PNG bytes.
		thumb = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
		thumb.eraseColor(Color.BLUE);
		ShadowMediaStore.setStubBitmapForThumbnails(thumb);
		String[] types = {"pdf", "application/pdf", "txt", "text/plain", "doc", "application/msword",
				"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
				"xml", "text/xml", "xls", "application/vnd.ms-excel",
				"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
				"ppt", "application/vnd.ms-powerpoint"};
		// The array holds extension and MIME pairs, so k steps by two: types[k] is the extension
		// and types[k + 1] its type. The document test reads these mappings back with
		// getMimeTypeFromExtension.
		for (int k = 0; k < types.length; k += 2) {
			shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(types[k], types[k + 1]);
		}
	}

	@Test
	public void audioIsListedPlayedSharedLockedAndDeleted() throws Exception {
		// File names carry the guest flag, so the guest pass never meets files the first pass
		// created.
		for (boolean guest : new boolean[] {false, true}) {
			File a = deviceFile("Music/a" + guest + ".mp3", "audio", "Alpha", null);
			File b = deviceFile("Music/b" + guest + ".mp3", "audio", "Beta", null);
			File c = deviceFile("Music/c" + guest + ".mp3", "audio", "Gamma", null);
			ActivityController<MainActivity> main = openMain(guest);
			ActivityController<Activity> picker = openPicker(main, AUDIO);
			assertEquals(guest ? AudiofilesG.class : Audiofiles.class, picker.get().getClass());
			GridView grid = grid(picker, R.id.gridViewAudio, 3);
			// Titles appear newest first because Media.query walks its rows from the end: c was
			// added last, so Gamma leads.
			assertTrue(AppDriver.describe(picker.get()).contains("[Gamma] [Beta] [Alpha]"));

			grid.performItemClick(grid.getChildAt(0), 0, 0);
			assertChooser(picker.get(), "Play audio via", Intent.ACTION_VIEW, "audio/*", c);

			// Positions 0 and 1 are c and b. The selection is made again before each action.
			select(grid, 0, 1);
			action(grid, R.id.item_share);
			assertChooser(picker.get(), "Share Audio via", Intent.ACTION_SEND_MULTIPLE, "audio/*", c, b);

			select(grid, 0, 1);
			action(grid, R.id.item_send);
			confirm();
			// Locking two of the three files leaves only a in the grid.
			waitFor(() -> grid.getCount() == 1);
			assertLocked(guest, "audio", c, b);

			select(grid, 0);
			action(grid, R.id.item_delete);
			// Deleting the last file empties the list, and that is what raises this toast.
			waitFor(() -> "No audio files!".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(!a.exists() && Media.rows.isEmpty());

			// Tab 1 counts the two files locked in this pass's vault, vault for normal mode and
			// vault0 for guest.
			assertEquals("Total Audio: 2", vaultPage(main, picker, 1, R.id.totalaudioVault));
		}
	}

	@Test
	public void videosAreListedWithThumbnailsPlayedSharedLockedAndDeleted() throws Exception {
		for (boolean guest : new boolean[] {false, true}) {
			File a = deviceFile("Movies/a" + guest + ".mp4", "video", "a.mp4", null);
			File b = deviceFile("Movies/b" + guest + ".mp4", "video", "b.mp4", null);
			ActivityController<MainActivity> main = openMain(guest);
			ActivityController<Activity> picker = openPicker(main, VIDEO);
			assertEquals(guest ? VideofilesG.class : Videofiles.class, picker.get().getClass());
			GridView grid = grid(picker, R.id.gridViewVideo, 2);
			assertTrue(AppDriver.describe(picker.get()).contains("[b.mp4] [a.mp4]"));
			ImageView cell = (ImageView) grid.getChildAt(0).findViewById(R.id.video_grid_item_imageview);
			// The cell's picture loads asynchronously, so the check waits until a drawable is set
			// before comparing bitmaps.
			waitFor(() -> cell.getDrawable() != null);
			assertSame(thumb, shownThumbnail(cell));

			grid.performItemClick(grid.getChildAt(0), 0, 0);
			assertChooser(picker.get(), "Play video via", Intent.ACTION_VIEW, "video/*", b);

			select(grid, 0, 1);
			action(grid, R.id.item_share);
			assertChooser(picker.get(), "Share Video via", Intent.ACTION_SEND_MULTIPLE, "video/*", b, a);

			select(grid, 0);
			action(grid, R.id.item_send);
			confirm();
			waitFor(() -> grid.getCount() == 1);
			assertLocked(guest, "video", b);
			// After locking b, the thumbnail table holds exactly one row with the media store's
			// picture, keyed by b's path inside the vault.
			assertEquals(Arrays.asList(vault(guest, "video/b" + guest + ".mp4.lock").getPath()),
					videoThumbRows(guest ? "videosGdb" : "videosdb"));

			select(grid, 0);
			action(grid, R.id.item_delete);
			waitFor(() -> "No video files!!!".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(!a.exists() && Media.rows.isEmpty());

			assertEquals("Total Video: 1", vaultPage(main, picker, 2, R.id.totalvideosVault));
		}
	}

	@Test
	public void documentsAreListedOpenedSharedLockedAndDeleted() throws Exception {
		// Six types that are registered as files but are neither pdf nor txt. The grid lists them,
		// and the delete step removes them.
		String[] types = {"ppt", "xlsx", "xls", "xml", "doc", "docx"};
		for (boolean guest : new boolean[] {false, true}) {
			ArrayList<File> rest = new ArrayList<>();
			for (String t : types) {
				rest.add(deviceFile("Documents/" + t + guest + "." + t, "file", t.toUpperCase(), MimeTypeMap.getSingleton().getMimeTypeFromExtension(t)));
			}
			File notes = deviceFile("Documents/notes" + guest + ".txt", "file", "notes", "text/plain");
			File report = deviceFile("Documents/report" + guest + ".pdf", "file", "report", "application/pdf");
			// The zip file is registered too but must not be listed: 6 types plus notes and report
			// give the 8 cells expected below.
			deviceFile("Documents/archive" + guest + ".zip", "file", "archive", "application/zip");
			ActivityController<MainActivity> main = openMain(guest);
			ActivityController<Activity> picker = openPicker(main, DOCUMENTS);
			assertEquals(guest ? DocumentfilesG.class : Documentfiles.class, picker.get().getClass());
			GridView grid = grid(picker, R.id.gridViewdocument, 8);
			// The newest rows come first. The types were added in the order ppt to docx, so DOCX
			// precedes DOC and XML.
			assertTrue(AppDriver.describe(picker.get()).contains("[report] [pdf] [notes] [txt] [DOCX] [docx] [DOC] [doc] [XML] [xml]"));

			grid.performItemClick(grid.getChildAt(0), 0, 0);
			assertChooser(picker.get(), "Open file via", Intent.ACTION_VIEW, "application/pdf", report);

			select(grid, 0, 1);
			action(grid, R.id.item_share);
			assertChooser(picker.get(), "Share document via", Intent.ACTION_SEND_MULTIPLE, "text/*", report, notes);

			select(grid, 0, 1);
			action(grid, R.id.item_send);
			confirm();
			// Locking report and notes leaves the six other documents.
			waitFor(() -> grid.getCount() == 6);
			assertLocked(guest, "document", report, notes);

			select(grid, 0, 1, 2, 3, 4, 5);
			action(grid, R.id.item_delete);
			waitFor(() -> "No files!!!".equals(ShadowToast.getTextOfLatestToast()));
			for (File f : rest) assertTrue(!f.exists());
			// Only the zip file's row survives, since it was never listed.
			assertEquals(1, Media.rows.size());

			assertEquals("Total Document: 2", vaultPage(main, picker, 3, R.id.totaldocVault));
			// Without this, the guest pass would add a second zip row and the count check of 1
			// would fail.
			Media.rows.clear();
		}
	}

	@Test
	public void otherFilesAreFoundByExtensionOpenedSharedLockedAndDeleted() throws Exception {
		for (boolean guest : new boolean[] {false, true}) {
			// Each pass uses its own extension, so the c file left by the first pass does not
			// match the guest search.
			String ext = guest ? "bin" : "dat";
			// Passing a null kind gives no media row, so these files can only be found by scanning
			// storage, including the subfolder "more".
			File a = deviceFile("Download/a." + ext, null, null, null);
			File b = deviceFile("Download/more/b." + ext, null, null, null);
			deviceFile("Download/c.txt", null, null, null);
			ActivityController<MainActivity> main = openMain(guest);
			ActivityController<Activity> picker = openPicker(main, OTHERS);
			assertEquals(guest ? OtherFilesG.class : OtherFiles.class, picker.get().getClass());
			// The leading space and dot are stripped: the preference checked below holds the bare
			// extension.
			search(picker, " ." + ext);
			GridView grid = grid(picker, R.id.gridViewothers, 2);
			assertEquals(ext, AppDriver.app().getSharedPreferences("PREFERENCE", 0).getString("extension", null));
			// The scan order is not fixed, so the test works out which file sits at position 0
			// instead of assuming one.
			File first = shown(grid, 0, a, b), second = first == a ? b : a;

			grid.performItemClick(grid.getChildAt(0), 0, 0);
			assertChooser(picker.get(), "Open file via", Intent.ACTION_VIEW, "*/*", first);

			select(grid, 0, 1);
			action(grid, R.id.item_share);
			assertChooser(picker.get(), "Share file via", Intent.ACTION_SEND_MULTIPLE, "*/*", first, second);

			select(grid, 0);
			action(grid, R.id.item_send);
			confirm();
			waitFor(() -> grid.getCount() == 1);
			assertLocked(guest, "other", first);

			select(grid, 0);
			action(grid, R.id.item_delete);
			// Deleting the last file empties the grid, and here the toast reports the deletion.
			waitFor(() -> grid.getCount() == 0);
			assertTrue(!second.exists());
			assertEquals("file deleted!!!", ShadowToast.getTextOfLatestToast());

			assertEquals("Other files: 1", vaultPage(main, picker, 4, R.id.totalotherVault));

			// The extension is kept for the next visit.
			File c = deviceFile("Download/c." + ext, null, null, null);
			picker = openPicker(main, OTHERS);
			assertEquals(ext, ((EditText) picker.get().findViewById(R.id.editText_search)).getText().toString());
			assertEquals(c, shown(grid(picker, R.id.gridViewothers, 1), 0, c));
		}
	}

	@Test
	public void everyPickerMenuSharesTheApp() throws Exception {
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "com.example.mail";
		mail.activityInfo.name = "com.example.mail.Compose";
		// Gives ACTION_SEND of text/plain a resolvable activity, so the share intent inside the
		// chooser is aimed at that package.
		shadowOf(AppDriver.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
		for (boolean guest : new boolean[] {false, true}) {
			ActivityController<MainActivity> main = openMain(guest);
			for (int row : new int[] {AUDIO, VIDEO, DOCUMENTS, OTHERS}) {
				ActivityController<Activity> picker = openPicker(main, row);
				shadowOf(picker.get()).clickMenuItem(R.id.item_share_acti);
				Intent chooser = shadowOf(picker.get()).getNextStartedActivity();
				assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
				assertEquals("Share App Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
				Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
				assertEquals("com.example.mail", text.getPackage());
				assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("I want to share this app with you."));
				Intent facebook = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
				assertEquals(facebookshare.class.getName(), facebook.getComponent().getClassName());
				// Each picker is opened from MainActivity, so the test returns there before
				// opening the next row.
				back(main, picker);
			}
		}
	}

	// ---- the error paths the pickers rest on ----

	/** Audio, documents and other files take 8 at most, videos 4: one more locks nothing, and No closes the dialog. */
	@Test
	public void overTheLimitNothingIsLocked() throws Exception {
		ArrayList<File> files = new ArrayList<>();
		// This creates 9 audio, 9 pdf and 9 dat files plus 5 videos, one more of each than its
		// picker allows. Only the audio, pdf and video files get rows, 9 + 9 + 5 = 23, which the
		// count at the end checks.
		for (int k = 0; k < 9; k++) {
			files.add(deviceFile("Music/s" + k + ".mp3", "audio", "s" + k, null));
			files.add(deviceFile("Documents/d" + k + ".pdf", "file", "d" + k, "application/pdf"));
			files.add(deviceFile("Download/o" + k + ".dat", null, null, null));
			if (k < 5) files.add(deviceFile("Movies/v" + k + ".mp4", "video", "v" + k, null));
		}
		Object[][] pickers = {
				{AUDIO, R.id.gridViewAudio, 9, "Can't select more than 8 audio!!"},
				{VIDEO, R.id.gridViewVideo, 5, "Can't select more than 4 video!!"},
				{DOCUMENTS, R.id.gridViewdocument, 9, "Can't select more than 8 documents!!"},
				{OTHERS, R.id.gridViewothers, 9, "Can't select more than 8 files!!"}};
		// The stored extension makes the other-files picker list the dat files on opening, with no
		// search.
		AppDriver.pref("extension", "dat");
		for (boolean guest : new boolean[] {false, true}) {
			ActivityController<MainActivity> main = openMain(guest);
			for (Object[] p : pickers) {
				ActivityController<Activity> picker = openPicker(main, (Integer) p[0]);
				int n = (Integer) p[2];
				GridView grid = grid(picker, (Integer) p[1], n);
				for (int k = 0; k < n; k++) select(grid, k);
				action(grid, R.id.item_send);
				Dialog dialog = ShadowDialog.getLatestDialog();
				dialog.findViewById(R.id.yes_btn).performClick();
				// The limit check posts its toast, so the looper runs before it is read.
				AppDriver.settle();
				assertEquals(p[3], ShadowToast.getTextOfLatestToast());
				// Yes over the limit leaves the dialog open; only No closes it, and closing clears
				// the checked items while the grid keeps all n files.
				assertTrue(dialog.isShowing());
				dialog.findViewById(R.id.no_btn).performClick();
				assertTrue(!dialog.isShowing());
				assertEquals(0, grid.getCheckedItemCount());
				assertEquals(n, grid.getCount());
				back(main, picker);
			}
		}
		for (File f : files) assertTrue(f.exists());
		for (String v : new String[] {"vault", "vault0"}) {
			for (String folder : new String[] {"audio", "video", "document", "other"}) {
				// list() gives null for a missing folder, so each vault folder must exist as well
				// as be empty.
				assertEquals(0, new File(Environment.getExternalStorageDirectory(), "FileLocker/" + v + "/" + folder).list().length);
			}
		}
		assertEquals(23, Media.rows.size());
	}

	/**
	 * A lock that fails keeps the original: here the vault's folder was removed (say by a file
	 * manager) while the vault screen stayed open, so nothing can be written into it.
	 */
	@Test
	public void aFailedLockKeepsTheOriginal() throws Exception {
		Object[][] pickers = {{AUDIO, R.id.gridViewAudio, "audio"}, {VIDEO, R.id.gridViewVideo, "video"},
				{DOCUMENTS, R.id.gridViewdocument, "document"}, {OTHERS, R.id.gridViewothers, "other"}};
		File[] files = {deviceFile("Music/k.mp3", "audio", "k", null), deviceFile("Movies/k.mp4", "video", "k", null),
				deviceFile("Documents/k.pdf", "file", "k", "application/pdf"), deviceFile("Download/k.dat", null, null, null)};
		AppDriver.pref("extension", "dat");
		for (boolean guest : new boolean[] {false, true}) {
			ActivityController<MainActivity> main = openMain(guest);
			for (Object[] p : pickers) {
				// delete() succeeds only on an empty folder, so this also checks that nothing was
				// locked into it earlier.
				assertTrue(vault(guest, (String) p[2]).delete());
				ActivityController<Activity> picker = openPicker(main, (Integer) p[0]);
				GridView grid = grid(picker, (Integer) p[1], 1);
				select(grid, 0);
				// lock waits for FlagValue, so the lock task sets it here even though writing
				// failed.
				lock(grid);
				back(main, picker);
			}
			for (File f : files) assertTrue(f.getPath(), f.exists());
			// The dat file never had a row. The three media rows stay because no move succeeded.
			assertEquals(3, Media.rows.size());
		}
	}

	/** A dotted folder, a dotted name and one name in two folders end as separate vault files. */
	@Test
	public void dottedAndSameNamesLockIntoSeparateVaultFiles() throws Exception {
		// Each row holds the picker row, grid id, vault folder, extension, media kind and MIME
		// type.
		Object[][] pickers = {{AUDIO, R.id.gridViewAudio, "audio", "mp3", "audio", null}, {VIDEO, R.id.gridViewVideo, "video", "mp4", "video", null},
				{DOCUMENTS, R.id.gridViewdocument, "document", "pdf", "file", "application/pdf"}, {OTHERS, R.id.gridViewothers, "other", "dat", null, null}};
		AppDriver.pref("extension", "dat");
		for (boolean guest : new boolean[] {false, true}) {
			ActivityController<MainActivity> main = openMain(guest);
			for (Object[] p : pickers) {
				String name = "x.y" + guest, ext = (String) p[3];
				File a = deviceFile("A.b/" + name + "." + ext, (String) p[4], "a", (String) p[5]);
				File c = deviceFile("C/" + name + "." + ext, (String) p[4], "c", (String) p[5]);
				// a's content becomes its own path, so the two locked files decrypt to different
				// texts.
				java.nio.file.Files.write(a.toPath(), a.getPath().getBytes("UTF-8"));
				ActivityController<Activity> picker = openPicker(main, (Integer) p[0]);
				GridView grid = grid(picker, (Integer) p[1], 2);
				select(grid, 0, 1);
				lock(grid);
				assertTrue(!a.exists() && !c.exists());
				// The same name from two folders becomes name.ext.lock and name(1).ext.lock, for
				// example x.yfalse.mp3.lock and x.yfalse(1).mp3.lock.
				File[] locked = {vault(guest, p[2] + "/" + name + "." + ext + ".lock"), vault(guest, p[2] + "/" + name + "(1)." + ext + ".lock")};
				HashSet<String> contents = new HashSet<>();
				for (File f : locked) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					new DesFileDecryptor().decrypt(new FileInputStream(f), out);
					contents.add(out.toString("UTF-8"));
				}
				assertEquals(new HashSet<>(Arrays.asList(a.getPath(), "content of " + c.getName())), contents);
				// Exactly two entries, so no third file such as a misnamed copy was written.
				assertEquals(2, vault(guest, (String) p[2]).list().length);
				if (p[0].equals(VIDEO)) {
					assertEquals(new HashSet<>(Arrays.asList(locked[0].getPath(), locked[1].getPath())),
							new HashSet<>(videoThumbRows(guest ? "videosGdb" : "videosdb")));
				}
				back(main, picker);
			}
		}
	}

	/**
	 * A turn of the device keeps the grid's action mode but the reloaded list has nothing
	 * selected: Move then says so and locks nothing. (The other-files grid sets its choice mode
	 * only after loading, so a turn ends its action mode and this case cannot arise there.)
	 */
	@Test
	public void withNothingSelectedMoveLocksNothing() throws Exception {
		File song = deviceFile("Music/song.mp3", "audio", "song", null);
		File clip = deviceFile("Movies/clip.mp4", "video", "clip", null);
		File doc = deviceFile("Documents/doc.pdf", "file", "doc", "application/pdf");
		int[][] pickers = {{AUDIO, R.id.gridViewAudio}, {VIDEO, R.id.gridViewVideo}, {DOCUMENTS, R.id.gridViewdocument}};
		for (boolean guest : new boolean[] {false, true}) {
			ActivityController<MainActivity> main = openMain(guest);
			for (int[] p : pickers) {
				ActivityController<Activity> picker = openPicker(main, p[0]);
				select(grid(picker, p[1], 1), 0);
				// This is a device turn: the activity is rebuilt and the grid reloads.
				picker.recreate();
				AppDriver.settle(1000);
				GridView grid = grid(picker, p[1], 1);
				// Clearing earlier toasts ensures the one asserted comes from this Move.
				ShadowToast.reset();
				action(grid, R.id.item_send);
				assertEquals("No files selected!!!", ShadowToast.getTextOfLatestToast());
				back(main, picker);
			}
		}
		for (File f : new File[] {song, clip, doc}) assertTrue(f.exists());
		assertEquals(3, Media.rows.size());
	}

	/** An empty search box only asks for an extension; one of dots and spaces finds nothing. */
	@Test
	public void anEmptyExtensionFindsNothing() throws Exception {
		deviceFile("Download/a.dat", null, null, null);
		// A file without an extension, which no search may list.
		deviceFile("Download/noext", null, null, null);
		AppDriver.pref("extension", "dat");
		for (boolean guest : new boolean[] {false, true}) {
			ActivityController<MainActivity> main = openMain(guest);
			ActivityController<Activity> picker = openPicker(main, OTHERS);
			GridView grid = grid(picker, R.id.gridViewothers, 1);
			search(picker, "");
			assertEquals("Please enter file extension!!", ShadowToast.getTextOfLatestToast());
			assertEquals("dat", AppDriver.app().getSharedPreferences("PREFERENCE", 0).getString("extension", null));
			assertEquals(1, grid.getCount());
			// Spaces and the dot are stripped to an empty extension. That empty value is stored
			// and matches nothing.
			search(picker, " . ");
			waitFor(() -> grid.getCount() == 0);
			assertEquals("", AppDriver.app().getSharedPreferences("PREFERENCE", 0).getString("extension", null));
			back(main, picker);
			// The first pass left the preference empty, so it is set to "dat" again so the guest
			// pass opens with the file listed.
			AppDriver.pref("extension", "dat");
		}
	}

	// ---- the route from the start ----

	/** Splash to MainActivity: straight through, or by the guest passkey on the keypad. */
	private ActivityController<MainActivity> openMain(boolean guest) {
		if (guest) {
			// Guest entry needs the passkey toggle and both passwords. Typing 5678 on the keypad
			// followed by OK chooses guest.
			AppDriver.pref("togglepasskey", true);
			AppDriver.pref("password", "1234");
			AppDriver.pref("passwordGuest", "5678");
		}
		Activity splash = AppDriver.launch();
		if (guest) {
			for (int id : new int[] {R.id.five_btn, R.id.six_btn, R.id.seven_btn, R.id.eight_btn, R.id.ok_key_btn}) {
				splash.findViewById(id).performClick();
			}
		}
		Intent i = AppDriver.nextStarted(splash);
		// The mode reaches MainActivity only through this intent, which builds it below.
		assertEquals(guest ? 30 : 10, i.getIntExtra("modevalue", 0));
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, i).setup();
		AppDriver.settle();
		return main;
	}

	/** The drawer row; MainActivity pauses and stops behind the picker, as on a device. */
	@SuppressWarnings("unchecked")
	private ActivityController<Activity> openPicker(ActivityController<MainActivity> main, int row) throws Exception {
		ListView drawer = (ListView) main.get().findViewById(R.id.navdrawer);
		// The drawer's row, position and id all equal the row index.
		drawer.performItemClick(drawer.getChildAt(row), row, row);
		Intent i = AppDriver.nextStarted(main.get());
		// This is Android's order when one activity starts another: the old one pauses, the new
		// one is created and resumed, then the old one stops.
		main.pause();
		// The class comes from the started intent, so guest mode builds the G variants such as
		// AudiofilesG.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		ActivityController<Activity> picker = (ActivityController<Activity>) Robolectric.buildActivity(cls, i).setup();
		main.stop();
		return picker;
	}

	/** Back from the picker to the vault tabs. */
	private void back(ActivityController<MainActivity> main, ActivityController<Activity> picker) {
		// The steps follow Android's finish order: the picker pauses, MainActivity restarts and
		// resumes, then the picker stops and is destroyed.
		picker.get().onBackPressed();
		picker.pause();
		main.restart().resume();
		picker.stop().destroy();
		AppDriver.settle();
	}

	/** Back to the vault tabs; taps the tab and returns the page's count line. */
	private String vaultPage(ActivityController<MainActivity> main, ActivityController<Activity> picker, int tab, int countId) {
		back(main, picker);
		// The tab views are children of the first child of the sliding_tabs layout. Tabs 1 to 4
		// hold the vault pages.
		ViewGroup strip = (ViewGroup) ((ViewGroup) main.get().findViewById(R.id.sliding_tabs)).getChildAt(0);
		strip.getChildAt(tab).performClick();
		TextView count = (TextView) main.get().findViewById(countId);
		// The regex waits for a filled line such as "Total Audio: 2" and rejects text without a
		// number.
		waitFor(() -> count.getText().toString().matches("\\D+: \\d+"));
		return count.getText().toString();
	}

	/** The picker's grid once the load task has shown the expected number of files. */
	private GridView grid(ActivityController<Activity> picker, int id, int files) {
		GridView grid = (GridView) picker.get().findViewById(id);
		// A count alone is not enough. Callers use getChildAt, so child views must exist, except
		// for an empty grid, which has none.
		waitFor(() -> grid.getAdapter() != null && grid.getCount() == files && (files == 0 || grid.getChildCount() > 0));
		return grid;
	}

	/** Types into the search box of the other-files picker and taps the search icon. */
	private void search(ActivityController<Activity> picker, String text) {
		((EditText) picker.get().findViewById(R.id.editText_search)).setText(text);
		picker.get().findViewById(R.id.search_iv).performClick();
		AppDriver.settle();
	}

	/** Runs the looper until the condition holds (at most 20 s). */
	private void waitFor(BooleanSupplier condition) {
		// The deadline is wall-clock time, so a condition that never holds fails with "timed out"
		// instead of hanging.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			AppDriver.settle(100);
		}
	}

	// ---- the grid's action mode, as a long press and the action bar start and drive it ----

	private void select(GridView grid, int... positions) {
		// In a modal multiple-choice grid, the first check starts the action mode that action()
		// then reads.
		for (int p : positions) grid.setItemChecked(p, true);
	}

	private void action(GridView grid, int item) {
		// mChoiceActionMode is AbsListView's private field holding the running mode. It is null
		// unless select() has started one.
		ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
		// Runs the menu item as a tap on it would.
		mode.getMenu().performIdentifierAction(item, 0);
		AppDriver.settle();
	}

	/** The Yes button of the move dialog. */
	private void confirm() {
		// Only valid after Move has opened the dialog, which makes it the latest one.
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
	}

	/** Move, Yes, and wait until the lock task has finished (it sets FlagValue when done). */
	private void lock(GridView grid) {
		// Resetting first keeps a true left by an earlier lock from ending the wait at once.
		AppDriver.pref("FlagValue", false);
		action(grid, R.id.item_send);
		confirm();
		waitFor(() -> AppDriver.app().getSharedPreferences("PREFERENCE", 0).getBoolean("FlagValue", false));
	}

	// ---- results ----

	/** The file among the candidates whose name the grid shows at the position. */
	private File shown(GridView grid, int position, File... candidates) {
		String name = ((TextView) grid.getChildAt(position).findViewById(R.id.other_file_name_pager)).getText().toString();
		for (File f : candidates) {
			// The grid shows the name without its extension. For example, "a" matches a.dat
			// through the prefix "a.".
			if (f.getName().startsWith(name + ".")) return f;
		}
		throw new AssertionError("not listed: " + name);
	}

	/** The bitmap an item shows: Picasso's placeholder, the media store's thumbnail. */
	private Bitmap shownThumbnail(ImageView view) {
		// Throws ClassCastException if the drawable is not a BitmapDrawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private void assertChooser(Activity from, String title, String action, String type, File... files) {
		// Each call takes the next started intent, so consecutive calls check consecutive
		// launches.
		Intent chooser = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(action, inner.getAction());
		assertEquals(type, inner.getType());
		ArrayList<Uri> uris = new ArrayList<>();
		// A view intent carries its one file as data; a multiple send carries them in
		// EXTRA_STREAM.
		if (Intent.ACTION_VIEW.equals(action)) uris.add(inner.getData());
		else uris = inner.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		HashSet<File> shared = new HashSet<>();
		for (Uri u : uris) {
			assertEquals("file", u.getScheme());
			shared.add(new File(u.getPath()));
		}
		// The files are compared as sets, so the order they were shared in does not matter.
		assertEquals(new HashSet<>(Arrays.asList(files)), shared);
	}

	private File vault(boolean guest, String rel) {
		return new File(Environment.getExternalStorageDirectory(), "FileLocker/" + (guest ? "vault0/" : "vault/") + rel);
	}

	/** Each file is now <name>.<ext>.lock in the vault's folder, decrypting to its bytes; original and media row gone. */
	private void assertLocked(boolean guest, String folder, File... originals) throws Exception {
		for (File f : originals) {
			// For example, Music/cfalse.mp3 locked in normal mode must be
			// FileLocker/vault/audio/cfalse.mp3.lock.
			File locked = vault(guest, folder + "/" + f.getName() + ".lock");
			assertTrue(locked.getPath(), locked.exists());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			new DesFileDecryptor().decrypt(new FileInputStream(locked), out);
			// This is the text deviceFile wrote into the file.
			assertEquals("content of " + f.getName(), out.toString("UTF-8"));
			assertTrue(!f.exists());
			// row[1] is the _data path, so the file's media row must be gone.
			for (String[] row : Media.rows) assertTrue(!row[1].equals(f.getPath()));
		}
		assertEquals(originals.length, vault(guest, folder).list().length);
		assertTrue(AppDriver.app().getSharedPreferences("PREFERENCE", 0).getBoolean("FlagValue", false));
	}

	/** The locations in the video thumbnail table whose picture is the media store's thumbnail, as PNG. */
	private ArrayList<String> videoThumbRows(String db) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Encoding the thumbnail the same way lets stored blobs be compared byte for byte.
		thumb.compress(Bitmap.CompressFormat.PNG, 100, png);
		ArrayList<String> rows = new ArrayList<>();
		SQLiteDatabase d = SQLiteDatabase.openDatabase(AppDriver.app().getDatabasePath(db).getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// Rows whose blob differs from this PNG are left out. The database is closed in finally
		// even if the query throws.
		try (Cursor c = d.rawQuery("SELECT videolocation, thumbvideo_bitmap FROM videosthumb", null)) {
			while (c.moveToNext()) {
				if (Arrays.equals(png.toByteArray(), c.getBlob(1))) rows.add(c.getString(0));
			}
		} finally {
			d.close();
		}
		return rows;
	}

	// ---- device files and the media store ----

	/** Writes a file under external storage and, for a media kind, registers it in the media store. */
	private File deviceFile(String rel, String kind, String title, String mime) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), rel);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			// assertLocked and the dotted-name test compare decrypted vault files with this text.
			out.write(("content of " + f.getName()).getBytes("UTF-8"));
		}
		// The id is one more than the row count, so the third file added gets "3". Later rows are
		// treated as newer. A null kind adds no row.
		if (kind != null) Media.rows.add(new String[] {kind, f.getPath(), String.valueOf(Media.rows.size() + 1), title, mime});
		return f;
	}

	/** Stands in for the device's media provider: audio, video and files tables in one list, newest first. */
	public static class Media extends ContentProvider {
		/** kind (audio, video or file, as the content URI names it), _data, _id, title, mime_type */
		static final ArrayList<String[]> rows = new ArrayList<>();

		private static String kind(Uri uri) {
			return uri.getPathSegments().get(1);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/** The pickers ask for all rows of a table, or for one MIME type. */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			String[] cols = projection != null ? projection : new String[] {"_data", "_id", "title", "mime_type"};
			MatrixCursor c = new MatrixCursor(cols);
			// Walking from the end returns the newest rows first.
			for (int r = rows.size() - 1; r >= 0; r--) {
				String[] row = rows.get(r);
				// The selection text is ignored. When args are given, args[0] must equal the row's
				// MIME type, so a row without one never matches.
				if (!row[0].equals(kind(uri)) || (args != null && !args[0].equals(row[4]))) continue;
				Object[] out = new Object[cols.length];
				for (int k = 0; k < cols.length; k++) {
					String col = cols[k];
					// Any column other than _data, _id and mime_type gets the title.
					out[k] = col.equals("_data") ? row[1] : col.equals("_id") ? row[2] : col.equals("mime_type") ? row[4] : row[3];
				}
				c.addRow(out);
			}
			return c;
		}

		/** The pickers delete by "_data=?". */
		@Override
		public int delete(Uri uri, String selection, String[] args) {
			int before = rows.size();
			// Rows of this URI's kind whose path equals args[0] are removed, and the count removed
			// is returned.
			rows.removeIf(r -> r[0].equals(kind(uri)) && r[1].equals(args[0]));
			return before - rows.size();
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * A video the storage refuses to delete keeps its media row and stays listed. (The tests run as
	 * root, which deletes past any permission, so the refusing file here is a folder with content.)
	 */
	@Test
	public void aVideoThatCannotBeDeletedKeepsItsMediaRow() throws Exception {
		for (boolean guest : new boolean[] {false, true}) {
			File gone = deviceFile("Movies/gone" + guest + ".mp4", "video", "gone.mp4", null);
			// The "file" is a folder holding part, so deleting it fails while it keeps content.
			File stuck = deviceFile("Movies/stuck" + guest + ".mp4/part", null, null, null).getParentFile();
			// Added after gone, so the stuck folder is the newest row and is listed first.
			Media.rows.add(new String[] {"video", stuck.getPath(), String.valueOf(Media.rows.size() + 1), "stuck.mp4", null});
			ActivityController<Activity> picker = openPicker(openMain(guest), VIDEO);
			GridView grid = grid(picker, R.id.gridViewVideo, 2);
			select(grid, 0, 1);
			action(grid, R.id.item_delete);
			// Waits until the grid changes or is hidden, so a failed delete cannot leave the test
			// waiting without end.
			waitFor(() -> grid.getCount() != 2 || grid.getVisibility() == android.view.View.GONE);
			assertTrue(!gone.exists() && stuck.exists());
			assertEquals(1, Media.rows.size());
			assertEquals(stuck.getPath(), Media.rows.get(0)[1]);
			assertEquals(1, grid.getCount());
			// stuck keeps its row, so clearing lets the guest pass count only its own rows.
			Media.rows.clear();
		}
	}

	/** A document row without a path in the media store hides none of the other types. */
	@Test
	public void aDocumentRowWithoutAPathHidesNoOtherType() throws Exception {
		// A pdf row with a null path comes first. The pickers must skip it and still list the txt
		// file.
		Media.rows.add(new String[] {"file", null, "1", "broken", "application/pdf"});
		deviceFile("Documents/notes.txt", "file", "notes", "text/plain");
		for (boolean guest : new boolean[] {false, true}) {
			ActivityController<Activity> picker = openPicker(openMain(guest), DOCUMENTS);
			grid(picker, R.id.gridViewdocument, 1);
			assertTrue(AppDriver.describe(picker.get()).contains("[notes] [txt]"));
		}
	}
}
