/*
 * Drives the image pickers the way a user would, from the launcher to the result, once for the
 * normal vault and once for the guest vault. MediaTable replaces the device's media provider under
 * the "media" authority, and deviceImage adds real image files in DCIM together with its rows.
 * openMain, pickerController and back step ActivityControllers through Android's lifecycle order.
 * loaded and until keep running the main looper through AppDriver.settle until the screen reaches
 * a state. actionItem hands menu items to the grid's multi-choice listener, and the tests check
 * listing order, the zoomed preview, locking, deleting, sharing, the eight-image limit and empty
 * selections.
 */
package com.calvetec.filelocker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvetec.filelocker.database.ImageThumbDatabase;
import com.calvetec.filelocker.database.ImageThumbGdbDatabase;
import com.calvetec.filelocker.database.ThumbRecord;
import com.calvetec.filelocker.imageGallery.ImageSelectorActiGallery;
import com.calvetec.filelocker.imageGallery.ImageSelectorActiGalleryG;
import com.calvetec.filelocker.imageGallery.MediaItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * The image pickers, from the app's start to the result, on the normal screen
 * (drawer in mode 10, FileLocker/vault, imagesdb) and the guest one (guest passkey, mode 30,
 * FileLocker/vault0, imagesGdb).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ImagePickerTest {

	/**
	 * Every test runs twice, with guest false and then true, and the run's name shows the value.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "guest={0}")
	public static Collection<Object[]> vaults() {
		return Arrays.asList(new Object[][] {{false}, {true}});
	}

	/**
	 * Chooses the picker class, the vault folder (vault or vault0), the thumbnail database and the
	 * route through Splash.
	 */
	private final boolean guest;

	public ImagePickerTest(boolean guest) {
		this.guest = guest;
	}

	/**
	 * rows is static and shared by every run, so it is emptied first; the provider is then
	 * registered under the "media" authority so that queries to that authority reach MediaTable.
	 */
	@Before
	public void mediaStore() {
		MediaTable.rows.clear();
		Robolectric.buildContentProvider(MediaTable.class).create("media");
	}

	@Test
	public void listsDeviceImagesNewestFirstAndPreviewsTheTappedOneWithZoom() throws Exception {
		// The date-taken values 100 and 200 decide the order: a "datetaken DESC" query lists newer
		// at position 0 and older at position 1. The widths 60 and 90 tell the two images apart.
		File older = deviceImage("older.png", 100, 60);
		File newer = deviceImage("newer.jpg", 200, 90);
		Activity picker = openPicker(openMain(), false);
		assertSame(guest ? ImageSelectorActiGalleryG.class : ImageSelectorActiGallery.class, picker.getClass());
		GridView grid = (GridView) picker.findViewById(R.id.gridViewFromMediaChooser);
		assertEquals(2, grid.getCount());
		assertEquals(newer.getPath(), ((MediaItem) grid.getItemAtPosition(0)).path);
		assertEquals(older.getPath(), ((MediaItem) grid.getItemAtPosition(1)).path);

		// Tapping position 1 (older) must start the preview with thePositionGallery set to 1.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent tapped = AppDriver.nextStarted(picker);
		assertEquals(1, tapped.getIntExtra("thePositionGallery", -1));
		Activity preview = AppDriver.start(tapped);
		ViewPager pager = (ViewPager) preview.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// The pager keeps neighbouring pages as children as well, so the page on screen is the
		// child whose left edge equals the pager's scrollX.
		ImageView shown = null;
		for (int k = 0; k < pager.getChildCount(); k++) {
			if (pager.getChildAt(k).getLeft() == pager.getScrollX()) shown = (ImageView) pager.getChildAt(k).findViewById(R.id.image);
		}
		ImageView page = shown;
		until("the page's image", () -> page.getDrawable() != null);
		// A width of 60 is older's width, which shows that the preview opened the tapped image and
		// not its neighbour.
		assertEquals(60, shown.getDrawable().getIntrinsicWidth());

		// a double tap zooms the page in, within the attacher's limit
		float fitted = scale(shown);
		// Down, up, down, up at 0, 50, 150 and 200 ms after t, all at (100, 100), so that
		// GestureDetector counts them as a double tap and not as two single taps.
		long t = SystemClock.uptimeMillis();
		for (long[] e : new long[][] {{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN}, {200, MotionEvent.ACTION_UP}}) {
			shown.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], (int) e[1], 100, 100, 0));
		}
		// The ratio of the matrix scales after and before the taps must be above 1.5 and at most
		// maxScale. That range holds ZoomTapListener's target (1 + maxScale) / 2 whenever maxScale
		// is above 2; with 3, for example, the target is 2.
		float zoom = scale(shown) / fitted;
		assertTrue("zoom " + zoom, zoom > 1.5f && zoom <= com.renrolin.ZoomAttacher.maxScale);
	}

	@Test
	public void locksSelectedImagesIntoTheVaultWithThumbnailRows() throws Exception {
		File png = deviceImage("cat.png", 100, 120);
		File jpg = deviceImage("dog.jpg", 200, 80);
		// The plain bytes are read before locking, because locking removes the originals.
		byte[][] plain = {Files.readAllBytes(png.toPath()), Files.readAllBytes(jpg.toPath())};
		ActivityController<MainActivity> main = openMain();
		assertTrue(AppDriver.describe(main.get()).contains("[No Images in Vault.]"));
		ActivityController<? extends Activity> picker = pickerController(main, false);
		GridView grid = (GridView) picker.get().findViewById(R.id.gridViewFromMediaChooser);
		grid.setItemChecked(0, true);
		grid.setItemChecked(1, true);
		// Send opens the confirmation dialog; Yes starts the lock, and loaded waits until the
		// overlay is gone.
		actionItem(grid, R.id.item_send);
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
		loaded(picker.get());

		File vault = new File(Environment.getExternalStorageDirectory(), "FileLocker/" + (guest ? "vault0" : "vault") + "/images");
		File[] locked = {new File(vault, "cat.png.lock"), new File(vault, "dog.jpg.lock")};
		// Each .lock file must decrypt to exactly the bytes of its source image.
		for (int k = 0; k < 2; k++) {
			ByteArrayOutputStream back = new ByteArrayOutputStream();
			new DesFileDecryptor().decrypt(new FileInputStream(locked[k]), back);
			assertArrayEquals(plain[k], back.toByteArray());
		}
		List<?> rows = guest ? new ImageThumbGdbDatabase(AppDriver.app()).getAllThumbs() : new ImageThumbDatabase(AppDriver.app()).getAllThumbs();
		assertEquals(2, rows.size());
		HashSet<String> rowPaths = new HashSet<>();
		for (Object r : rows) {
			byte[] thumb = ((ThumbRecord) r).getBitmap();
			// Each thumbnail starts with the PNG signature and decodes to 96 by 96, although the
			// sources are 120x80 and 80x80.
			assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(thumb, 4));
			Bitmap b = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
			assertEquals(96, b.getWidth());
			assertEquals(96, b.getHeight());
			rowPaths.add(((ThumbRecord) r).getLocation());
		}
		// Each row's location is the path of a locked file, not the path of the source image.
		assertEquals(new HashSet<>(Arrays.asList(locked[0].getPath(), locked[1].getPath())), rowPaths);
		// Locking also deletes the source files and their media rows; the picker's relist then
		// finds nothing and shows the no-media toast.
		assertFalse(png.exists() || jpg.exists());
		assertTrue(MediaTable.rows.isEmpty());
		assertEquals(AppDriver.app().getString(R.string.no_media_file_available), ShadowToast.getTextOfLatestToast());

		// back in the vault, the image page lists both
		back(picker, main);
		// The message is worked out once, before polling starts, so a failure shows the page's
		// text as it was at the start.
		until(AppDriver.describe(main.get()), () -> AppDriver.describe(main.get()).contains("Total Images: 2"));
		GridView page = (GridView) main.get().findViewById(R.id.gridview);
		// Both grid items are compared as a set with the row paths, because the order of the two
		// rows isn't fixed.
		assertEquals(rowPaths, new HashSet<>(Arrays.asList(page.getItemAtPosition(0), page.getItemAtPosition(1))));
		// Coming back from the picker must start no other screen.
		assertNull(shadowOf(main.get()).getNextStartedActivity());
	}

	/** The vault's images folder was removed while the vault stayed open: the lock fails and keeps the image. */
	@Test
	public void aFailedLockKeepsTheImage() throws Exception {
		File png = deviceImage("keep.png", 100, 60);
		ActivityController<MainActivity> main = openMain();
		// File.delete removes only an empty folder, so the assertion also shows that the folder
		// held nothing.
		assertTrue(vaultImages().delete());
		ActivityController<? extends Activity> picker = pickerController(main, false);
		// With the folder gone, the lock of the single image must leave the file, its media row
		// and an empty thumbnail table.
		lockAll(picker, 1);
		assertTrue(png.exists());
		assertEquals(1, MediaTable.rows.size());
		assertEquals(0, (guest ? new ImageThumbGdbDatabase(AppDriver.app()).getAllThumbs() : new ImageThumbDatabase(AppDriver.app()).getAllThumbs()).size());
	}

	/** A dotted folder, a dotted name and one name in two folders end as separate vault files with their own rows. */
	@Test
	public void dottedAndSameNamedImagesLockIntoSeparateVaultFiles() throws Exception {
		// deviceImage creates only DCIM, so both subfolders must exist before files are written
		// into them.
		new File(Environment.getExternalStorageDirectory(), "DCIM/A.b").mkdirs();
		new File(Environment.getExternalStorageDirectory(), "DCIM/C").mkdirs();
		File[] images = {deviceImage("A.b/x.y.png", 100, 60), deviceImage("C/x.y.png", 200, 80)};
		HashSet<String> plain = new HashSet<>();
		// Arrays have no value equality, so their toString forms go into sets; which source ends
		// in which vault file isn't checked.
		for (File f : images) plain.add(Arrays.toString(Files.readAllBytes(f.toPath())));
		lockAll(pickerController(openMain(), false), 2);

		// The second x.y.png gets "(1)" before its last extension, which gives x.y(1).png.lock.
		File[] locked = {new File(vaultImages(), "x.y.png.lock"), new File(vaultImages(), "x.y(1).png.lock")};
		HashSet<String> back = new HashSet<>();
		for (File f : locked) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			new DesFileDecryptor().decrypt(new FileInputStream(f), out);
			back.add(Arrays.toString(out.toByteArray()));
		}
		assertEquals(plain, back);
		// Exactly two files: the lock added nothing else to the folder.
		assertEquals(2, vaultImages().list().length);
		HashSet<String> rowPaths = new HashSet<>();
		for (Object r : guest ? new ImageThumbGdbDatabase(AppDriver.app()).getAllThumbs() : new ImageThumbDatabase(AppDriver.app()).getAllThumbs()) {
			rowPaths.add(((ThumbRecord) r).getLocation());
		}
		assertEquals(new HashSet<>(Arrays.asList(locked[0].getPath(), locked[1].getPath())), rowPaths);
		assertFalse(images[0].exists() || images[1].exists());
	}

	@Test
	public void deletesSelectedImagesAndRelistsTheRest() throws Exception {
		// gone is taken later (200), so it sits at position 0 and is the one checked.
		File keep = deviceImage("keep.png", 100, 50);
		File gone = deviceImage("gone.jpg", 200, 50);
		Activity picker = openPicker(openMain(), false);
		GridView grid = (GridView) picker.findViewById(R.id.gridViewFromMediaChooser);
		grid.setItemChecked(0, true);
		actionItem(grid, R.id.item_delete);
		loaded(picker);
		assertEquals("file deleted!!!", ShadowToast.getTextOfLatestToast());
		assertFalse(gone.exists());
		assertTrue(keep.exists());
		// The delete removes the media row as well, and the grid is relisted to the single
		// remaining image.
		assertEquals(1, MediaTable.rows.size());
		assertEquals(1, grid.getCount());
		assertEquals(keep.getPath(), ((MediaItem) grid.getItemAtPosition(0)).path);
	}

	/** Opened by the image page's + button this time. */
	@Test
	public void sharesOneOrSeveralSelectedImagesAsFileUris() throws Exception {
		File one = deviceImage("one.png", 100, 50);
		File two = deviceImage("two.jpg", 200, 50);
		// This time the picker is opened through the image page's + button.
		Activity picker = openPicker(openMain(), true);
		GridView grid = (GridView) picker.findViewById(R.id.gridViewFromMediaChooser);

		// Position 1 is one, which is taken at 100 and so is the older image.
		grid.setItemChecked(1, true);
		actionItem(grid, R.id.item_share);
		Intent send = shared(picker);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(one, new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));

		// With both checked, the stream URIs follow grid order: two (position 0) first, then one.
		grid.setItemChecked(0, true);
		grid.setItemChecked(1, true);
		actionItem(grid, R.id.item_share);
		send = shared(picker);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(2, uris.size());
		assertEquals("file", uris.get(0).getScheme());
		assertEquals(two, new File(uris.get(0).getPath()));
		assertEquals(one, new File(uris.get(1).getPath()));
		// Sharing leaves both files in place.
		assertTrue(one.exists() && two.exists());
	}

	@Test
	public void moreThanEightAreRefusedAndNothingIsLocked() throws Exception {
		File[] files = new File[9];
		// Nine images taken at 100 to 108, one more than the limit.
		for (int k = 0; k < 9; k++) files[k] = deviceImage("p" + k + ".png", 100 + k, 40);
		GridView grid = (GridView) openPicker(openMain(), false).findViewById(R.id.gridViewFromMediaChooser);
		for (int k = 0; k < 9; k++) grid.setItemChecked(k, true);
		actionItem(grid, R.id.item_send);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.yes_btn).performClick();
		AppDriver.settle();
		// Past eight, Yes only toasts: the dialog stays open, no file moves and the vault folder
		// stays empty.
		assertEquals("Can't select more than 8 images!", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		for (File f : files) assertTrue(f.exists());
		assertEquals(9, MediaTable.rows.size());
		assertEquals(0, new File(Environment.getExternalStorageDirectory(), "FileLocker/" + (guest ? "vault0" : "vault") + "/images").list().length);

		// "No" closes the dialog and the selection
		dialog.findViewById(R.id.no_btn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, grid.getCheckedItemCount());
	}

	/**
	 * An empty store only toasts. A grid relisted while the user selects (here the relist after a
	 * delete) drops the selection under the open action mode: "send" then only toasts.
	 */
	@Test
	public void nothingListedOrNothingSelectedOnlyToasts() throws Exception {
		// With an empty store the picker toasts and hides the grid.
		ActivityController<MainActivity> main = openMain();
		ActivityController<? extends Activity> picker = pickerController(main, false);
		assertEquals(AppDriver.app().getString(R.string.no_media_file_available), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, picker.get().findViewById(R.id.gridViewFromMediaChooser).getVisibility());
		back(picker, main);

		deviceImage("a.png", 100, 40);
		deviceImage("b.png", 200, 40);
		deviceImage("c.png", 300, 40);
		GridView grid = (GridView) pickerController(main, false).get().findViewById(R.id.gridViewFromMediaChooser);
		// AsyncTask work waits in this executor until runAll, so the test decides when the relist
		// after the delete arrives compared with the new selection.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// Position 0 is c (taken 300); its delete runs on runAll and then posts back on the main
		// looper.
		grid.setItemChecked(0, true);
		actionItem(grid, R.id.item_delete);
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("file deleted!!!", ShadowToast.getTextOfLatestToast());
		// A check made just before the relist is lost once the relist runs, while the action mode
		// stays open.
		grid.setItemChecked(0, true);
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, grid.getCheckedItemCount());
		// Send with nothing checked must show no new dialog, so the latest dialog is still the
		// earlier one.
		Dialog before = ShadowDialog.getLatestDialog();
		actionItem(grid, R.id.item_send);
		assertEquals("No file selected..!!", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowDialog.getLatestDialog());
		// Three images minus the one deleted leaves two.
		assertEquals(2, MediaTable.rows.size());
	}

	// ---- the route from the start ----

	/** Splash to MainActivity: straight through, or for the guest by the guest passkey on the keypad. */
	private ActivityController<MainActivity> openMain() {
		// The guest route stores the passkey toggle, an owner passkey and the guest passkey 5678,
		// which are then typed on Splash's keypad.
		if (guest) {
			AppDriver.pref("togglepasskey", true);
			AppDriver.pref("password", "1234");
			AppDriver.pref("passwordGuest", "5678");
		}
		Activity splash = AppDriver.launch();
		if (guest) {
			// Types 5, 6, 7, 8 and then OK.
			for (int id : new int[] {R.id.five_btn, R.id.six_btn, R.id.seven_btn, R.id.eight_btn, R.id.ok_key_btn}) {
				splash.findViewById(id).performClick();
			}
		}
		Intent i = AppDriver.nextStarted(splash);
		// The guest unlock gives mode 30; with the passkey off, the owner's straight start gives
		// mode 10.
		assertEquals(guest ? 30 : 10, i.getIntExtra("modevalue", 0));
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, i).setup();
		// "Images in Vault." matches the empty-vault text "No Images in Vault." as well as its
		// other forms.
		until("the vault's image page", () -> AppDriver.describe(main.get()).contains("Images in Vault."));
		return main;
	}

	private Activity openPicker(ActivityController<MainActivity> main, boolean plusButton) {
		return pickerController(main, plusButton).get();
	}

	/**
	 * The drawer's "Select Images" row or the image page's + button. MainActivity pauses before
	 * and stops after the picker shows, as on a device.
	 */
	private ActivityController<? extends Activity> pickerController(ActivityController<MainActivity> main, boolean plusButton) {
		// The + button (addImages) or row 3 of the navdrawer list both start the picker.
		if (plusButton) {
			main.get().findViewById(R.id.addImages).performClick();
		} else {
			ListView drawer = (ListView) main.get().findViewById(R.id.navdrawer);
			drawer.performItemClick(drawer.getChildAt(3), 3, 3);
		}
		Intent i = AppDriver.nextStarted(main.get());
		// MainActivity pauses, the picker is set up, and then MainActivity stops, the order
		// Android uses on a device.
		main.pause();
		Class<? extends Activity> screen = guest ? ImageSelectorActiGalleryG.class : ImageSelectorActiGallery.class;
		ActivityController<? extends Activity> picker = Robolectric.buildActivity(screen, i).setup();
		main.stop();
		loaded(picker.get());
		return picker;
	}

	/** Back from the picker to the vault, which resumes. */
	private static void back(ActivityController<? extends Activity> picker, ActivityController<MainActivity> main) {
		// Back from the picker follows the same order: the picker pauses, the vault restarts and
		// resumes, and then the picker stops and is destroyed.
		picker.get().onBackPressed();
		picker.pause();
		main.restart().resume();
		picker.stop().destroy();
		AppDriver.settle();
	}

	/** Selects the picker's first n images, taps send and Yes, and waits for the lock to finish. */
	private static void lockAll(ActivityController<? extends Activity> picker, int n) {
		// Checks positions 0 to n-1, so n must not exceed the grid's count.
		GridView grid = (GridView) picker.get().findViewById(R.id.gridViewFromMediaChooser);
		for (int k = 0; k < n; k++) grid.setItemChecked(k, true);
		actionItem(grid, R.id.item_send);
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
		loaded(picker.get());
	}

	private File vaultImages() {
		return new File(Environment.getExternalStorageDirectory(), "FileLocker/" + (guest ? "vault0" : "vault") + "/images");
	}

	/** Runs the looper until the picker's spinner and its lock/delete overlay are gone. */
	private static void loaded(Activity picker) {
		// Both the spinner and the overlay must be GONE; either one alone can still be showing.
		until("the picker loaded", () -> picker.findViewById(R.id.loading_images).getVisibility() == View.GONE
				&& picker.findViewById(R.id.loading_ll_gallery).getVisibility() == View.GONE);
	}

	private static void until(String what, java.util.function.BooleanSupplier done) {
		// Up to 100 rounds of settle(100), each running the looper for at least 100 ms of wall
		// time. The final assertion checks once more, so a failure names what never happened.
		for (int k = 0; k < 100 && !done.getAsBoolean(); k++) AppDriver.settle(100);
		assertTrue(what, done.getAsBoolean());
	}

	/** Taps an item of the grid's action mode, as the framework hands it to the mode's listener. */
	private static void actionItem(GridView grid, int id) {
		// The grid keeps its action mode and its multi-choice callback in private fields, so they
		// are read by reflection, and the item is passed straight to the callback without any menu
		// view being clicked.
		ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
		AbsListView.MultiChoiceModeListener listener = ReflectionHelpers.getField(grid, "mMultiChoiceModeCallback");
		listener.onActionItemClicked(mode, mode.getMenu().findItem(id));
	}

	private static Intent shared(Activity picker) {
		Intent chooser = AppDriver.nextStarted(picker);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		return send;
	}

	private static float scale(ImageView v) {
		float[] m = new float[9];
		// MSCALE_X is the matrix's horizontal scale; tests use it only as a ratio between two
		// reads.
		v.getImageMatrix().getValues(m);
		return m[Matrix.MSCALE_X];
	}

	// ---- device images and the media store ----

	/** A real PNG or JPEG in external storage's DCIM, registered in the media store. */
	private static File deviceImage(String name, long taken, int width) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dir.mkdirs();
		File f = new File(dir, name);
		// The height is always 80. The colour's red part is taken mod 256, so images with
		// different dates differ in their bytes; taken 300, for example, gives red 44.
		Bitmap bm = Bitmap.createBitmap(width, 80, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.rgb((int) taken % 256, 40, 90));
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A name ending in png is written as PNG and any other as JPEG, so "x.y.png" becomes a
			// PNG. Quality 90 matters only for JPEG.
			bm.compress(name.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		}
		// A row holds the path, an id of size + 1 (1-based, in order of insertion) and the date
		// taken.
		MediaTable.rows.add(new Object[] {f.getPath(), (long) MediaTable.rows.size() + 1, taken});
		return f;
	}

	/** The device's media provider, for images only: rows of path, id and date taken, in the order asked. */
	private static class MediaTable extends ContentProvider {
		/**
		 * synchronizedList, because both the test thread and whatever thread calls the provider
		 * read and change rows.
		 */
		static final List<Object[]> rows = java.util.Collections.synchronizedList(new ArrayList<>());

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Works on a copy. Rows are sorted only when order is exactly "datetaken DESC",
			// comparing y before x to get newest first; any other order keeps insertion order.
			ArrayList<Object[]> sorted = new ArrayList<>(rows);
			if ("datetaken DESC".equals(order)) sorted.sort((x, y) -> Long.compare((Long) y[2], (Long) x[2]));
			MatrixCursor c = new MatrixCursor(projection);
			for (Object[] r : sorted) {
				Object[] out = new Object[projection.length];
				// A column named _data gets the path; every other column, whatever its name, gets
				// the id.
				for (int k = 0; k < projection.length; k++) out[k] = "_data".equals(projection[k]) ? r[0] : r[1];
				c.addRow(out);
			}
			return c;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			int before = rows.size();
			// Only the "_data=?" selection removes anything, and only rows whose path equals the
			// argument exactly; the method returns how many were removed, 0 for any other
			// selection.
			if ("_data=?".equals(selection)) rows.removeIf(r -> r[0].equals(args[0]));
			return before - rows.size();
		}

		@Override
		public String getType(Uri uri) {
			// Types, inserts and updates are not modelled: they return null or 0.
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
}
