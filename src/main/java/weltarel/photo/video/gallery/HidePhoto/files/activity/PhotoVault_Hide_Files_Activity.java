/*
 * Each subclass fixes one media type through the constructor. That type selects the picker's MIME
 * filter, the media-store table and the DBHelper rows. Picked content URIs are resolved to file
 * paths through the DATA column; each file is renamed into the vault and recorded, and then the
 * grid reloads from the database. pathlist is the shared list behind the grid: loadFiles and the
 * sorting callback replace it, the adapter reads it, and item taps index into it. Unhiding renames
 * the file back to its recorded original path and registers it with the media store again.
 */
package weltarel.photo.video.gallery.HidePhoto.files.activity;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import weltarel.photo.video.gallery.HidePhoto.data.DBHelper;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.LoginPreferenceManager;
import weltarel.photo.video.gallery.activity.ScreenToolbar;
import weltarel.photo.video.gallery.activity.SortingCallBack;
import weltarel.photo.video.gallery.activity.SortingDialogue;
import weltarel.photo.video.gallery.activity.Utills;
import weltarel.photo.video.gallery.data.MediaType;

/**
 * The vault screen of one media type: a grid of the hidden files, an add button that hides files
 * picked with the system picker, a tap that offers Unhide, and sorting.
 */
public abstract class PhotoVault_Hide_Files_Activity extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks to know the result comes from the file picker.
     */
    private static final int PICK_REQUEST = 1;
    private MediaType mediaType;
    private DBHelper dbHelper;
    /**
     * Vault paths in display order; the adapter and the tap handler both index it, so it must be
     * replaced before notifyDataSetChanged is called.
     */
    private ArrayList<String> pathlist = new ArrayList<>();
    private GridView gridView;
    private FilesAdapter adapter;
    private ImageView img_menu;

    /**
     * The system creates activities through a no-argument constructor, so only subclasses that
     * pass a fixed type, like the Pics and Video ones, can be started.
     */
    public PhotoVault_Hide_Files_Activity(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_files);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dbHelper = new DBHelper(this);

        // The toolbar title follows the type: PHOTO gives "Hide Photos", and any other type gives
        // "Hide Videos".
        ScreenToolbar.setUp(this, mediaType == MediaType.PHOTO ? "Hide Photos" : "Hide Videos");
        img_menu = (ImageView) findViewById(R.id.img_menu);
        img_menu.setVisibility(View.VISIBLE);
        // The menu button opens the sorting dialog over the shown paths.
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SortingDialogue(PhotoVault_Hide_Files_Activity.this, pathlist, sortingCallBack).ShowSortingDialogue();
            }
        });

        gridView = (GridView) findViewById(R.id.grid_hide_files);
        gridView.setAdapter(adapter = new FilesAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // The position is read again when Unhide is pressed, so it names whatever path
                // sits at that index at that moment.
                new AlertDialog.Builder(PhotoVault_Hide_Files_Activity.this)
                        .setTitle(new File(pathlist.get(position)).getName())
                        .setPositiveButton("Unhide", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                unhide(pathlist.get(position));
                                // Reloads from the database, which drops the unhidden row and
                                // applies the saved sort again.
                                loadFiles();
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });

        FloatingActionButton fab_add = (FloatingActionButton) findViewById(R.id.fab_add);
        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(mediaType == MediaType.PHOTO ? "image/*" : "video/*");
                // EXTRA_ALLOW_MULTIPLE lets the picker return several items in ClipData instead of
                // one URI in getData.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, PICK_REQUEST);
            }
        });

        // Runs after the adapter is set, because loadFiles calls notifyDataSetChanged on it.
        loadFiles();
    }

    /**
     * Receives the sorted list from SortingDialogue, both from the dialog and from loadFiles, and
     * makes it the list the grid shows.
     */
    private SortingCallBack sortingCallBack = new SortingCallBack() {
        @Override
        public void Sorting(ArrayList<String> sorted) {
            pathlist = sorted;
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Reads this type's hidden files and shows them in the last chosen order.
     */
    private void loadFiles() {
        // Rows come oldest hidden first; the sort below then reorders them by the name and type
        // keys saved in preferences.
        pathlist = dbHelper.getFiles(mediaType);
        SortingDialogue sortingDialogue = new SortingDialogue(this, pathlist, sortingCallBack);
        sortingDialogue.Sorting(LoginPreferenceManager.GetStringData(this, SortingDialogue.SortingName),
                LoginPreferenceManager.GetStringData(this, SortingDialogue.SortingType));
        adapter.notifyDataSetChanged();
    }

    /**
     * Chooses the media-store table the hidden file is removed from and the unhidden one is
     * inserted into.
     */
    private Uri contentUri() {
        return mediaType == MediaType.PHOTO ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an empty result leaves the vault unchanged.
        if (requestCode != PICK_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // Multiple picks arrive in ClipData, while a single pick may come only through getData, so
        // both are checked, ClipData first.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int count = 0;
        for (Uri uri : uris) {
            // Resolves each content URI to a file path through the DATA column; a null cursor or a
            // cursor with no row skips that URI.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && hide(cursor.getString(0))) {
                    count++;
                }
                cursor.close();
            }
        }
        // Counts only files whose move succeeded: three picked with one failed rename give "2
        // hidden". With none hidden, there is neither a message nor a reload.
        if (count > 0) {
            Toast.makeText(this, count + " hidden", Toast.LENGTH_SHORT).show();
            loadFiles();
        }
    }

    /**
     * Moves the file into the vault folder under a name not yet taken there, records it and
     * removes its media-store row.
     */
    private boolean hide(String path) {
        File file = new File(path);
        File vault = new File(Utills.SDCARD_PATH);
        // Creates the vault folder if it is missing, since the rename needs its target folder to
        // exist.
        vault.mkdirs();
        File hidden = Utills.freeVaultFile(file.getName());
        // renameTo moves the file only within one file system; when it fails, nothing is recorded
        // or deleted and the file stays where it was.
        if (!file.renameTo(hidden)) {
            return false;
        }
        // The row keeps both paths so that unhide can send the file back; it is written only after
        // the move succeeds.
        dbHelper.addFile(hidden.getAbsolutePath(), path, mediaType);
        // Deletes the media-store row by the old path so galleries stop listing the moved file.
        getContentResolver().delete(contentUri(), MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        return true;
    }

    /**
     * Moves the file back to its original path, drops its row and gives it back to the media
     * store: the scanner adds it on a device, and the row inserted here shows it at once.
     */
    private void unhide(String path) {
        // The original path recorded when the file was hidden.
        String oldPath = dbHelper.getOldPath(path);
        File original = new File(oldPath);
        // Recreates the original folder in case it was removed while the file was hidden, so the
        // rename back has a target.
        original.getParentFile().mkdirs();
        // On failure the row stays, so the file remains listed in the vault.
        if (!new File(path).renameTo(original)) {
            Toast.makeText(this, "Unhide failed", Toast.LENGTH_SHORT).show();
            return;
        }
        dbHelper.removeFile(path);
        File folder = original.getParentFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, oldPath);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, original.getName());
        // The bucket id is the hashCode of the folder's lower-cased absolute path, and the bucket
        // name is the folder name; the two group the file under its folder.
        values.put(MediaStore.Images.Media.BUCKET_ID, folder.getAbsolutePath().toLowerCase().hashCode());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.getName());
        // DATE_TAKEN is in milliseconds and DATE_MODIFIED in seconds, hence the division by 1000.
        values.put(MediaStore.Images.Media.DATE_TAKEN, original.lastModified());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, original.lastModified() / 1000);
        getContentResolver().insert(contentUri(), values);
        MediaScannerConnection.scanFile(this, new String[]{oldPath}, null, null);
        Toast.makeText(this, "Unhide successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Grid adapter over pathlist; item ids are simply the positions.
     */
    private class FilesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pathlist.size();
        }

        @Override
        public Object getItem(int i) {
            return pathlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new cell only when there is no recycled view to reuse.
            if (view == null) {
                view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.photo_picker_album_layout, viewGroup, false);
            }
            String path = pathlist.get(i);
            // Glide loads the file as a bitmap, which for a video gives a still frame.
            Glide.with(PhotoVault_Hide_Files_Activity.this).load(Uri.fromFile(new File(path))).asBitmap()
                    .into((ImageView) view.findViewById(R.id.media_photo_image));
            ((TextView) view.findViewById(R.id.album_name)).setText(new File(path).getName());
            return view;
        }
    }
}
