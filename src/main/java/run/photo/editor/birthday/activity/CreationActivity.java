/*
 * Shows the saved creations in a three-column grid and manages a multi-select delete. The adapter
 * lists the files of filePath through imageFiles and reads the activity's selected set to draw
 * markers. The selection toolbar's delete opens a confirm dialog, while its cancel leaves
 * selection mode. discardAll deletes the selected files, clears the selection and relists. The
 * list is rebuilt on every resume, so deletions made in the viewer show up.
 */
package run.photo.editor.birthday.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import run.photo.editor.birthday.R;

/**
 * Lists the saved creations in a grid. A tap opens CreationViewActivity, a long press starts
 * selection mode, and the selection toolbar's delete asks before the selected files are deleted.
 */
public class CreationActivity extends AppCompatActivity implements View.OnClickListener {
    String filePath;
    RecyclerView recyclerView;
    GalleryAdapter adapter;
    ItemPicker itemPicker;
    View normalToolbar;
    View selectionToolbar;
    boolean selectionMode = false;
    /**
     * Holds adapter positions, not paths, so it is only valid for the current list. discardAll
     * uses it before the reload, and leaveSelectionMode clears it.
     */
    HashSet<Integer> selected = new HashSet<>();
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_creation);
        // The adapter lists from this path, so it must be set before the first reload.
        filePath = FinalActionHandler.creationFolder(this).getAbsolutePath();
        normalToolbar = findViewById(R.id.toolbar_normal);
        selectionToolbar = findViewById(R.id.toolbar_selection);
        findViewById(R.id.btn_deleteselected).setOnClickListener(this);
        findViewById(R.id.btn_cancelselection).setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_creations);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GalleryAdapter(this);
        recyclerView.setAdapter(adapter);
        itemPicker = new ItemPicker();
        interstitialAd = new InterstitialAd(this);
        // The interstitial is created either way, but it is only configured and loaded when the ad
        // flag is on. Otherwise isLoaded stays false and back simply finishes.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new CreationAdListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Reloads the list, so a creation deleted in the viewer is gone when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.reload();
    }

    @Override
    public void onClick(View view) {
        // Any other click, which here is only the cancel-selection button, leaves selection mode.
        if (view.getId() == R.id.btn_deleteselected) {
            showConfirmDialog(this, R.string.creation_delete_title, R.string.creation_delete_selected, new CreationDiscardClickListener(this), new CreationCancelClickListener(this));
        } else {
            leaveSelectionMode();
        }
    }

    /**
     * Toggles the selection of the item at index and redraws its marker.
     */
    void selectItem(int index) {
        // remove returns false when the index was absent, so one call toggles the item: a selected
        // item is dropped, an unselected one is added.
        if (!selected.remove(index)) {
            selected.add(index);
        }
        adapter.notifyItemChanged(index);
    }

    /**
     * Deletes the files of the selected items, leaves selection mode and reloads the list.
     */
    void discardAll() {
        // Positions map to paths through adapter.items. The list must not be reloaded between
        // selecting and deleting, or the positions would point at other files.
        for (int index : selected) {
            new File(adapter.items.get(index)).delete();
        }
        leaveSelectionMode();
        adapter.reload();
    }

    void leaveSelectionMode() {
        selectionMode = false;
        selected.clear();
        selectionToolbar.setVisibility(View.GONE);
        normalToolbar.setVisibility(View.VISIBLE);
        // Rebinding every item hides all the markers, since selected is now empty.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the ad when one is loaded (its listener then finishes); otherwise finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            // Swaps in the listener that finishes the activity once the ad is done.
            interstitialAd.setAdListener(new CreationFinishAdListener(this));
            interstitialAd.show();
        } else {
            finish();
            clearCache();
        }
    }

    void clearCache() {
        Glide.get(this).clearMemory();
    }

    /**
     * The image files of the creations folder, sorted by name; the list and the viewer both use
     * this order.
     */
    static File[] imageFiles(String folderPath) {
        // The name check ignores case, so "A.JPG" is listed too; other file types are left out.
        File[] files = new File(folderPath).listFiles((dir, name) -> {
            String lower = name.toLowerCase();
            return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
        });
        // listFiles returns null when the folder is missing or cannot be read. An empty array
        // keeps callers free of null checks.
        if (files == null) {
            return new File[0];
        }
        // Sorted by path name. Names built from millisecond times with the same number of digits
        // come out oldest first.
        Arrays.sort(files);
        return files;
    }

    /**
     * Builds the confirm dialog in the app's alert style with the given title, message and buttons.
     */
    static void showConfirmDialog(AppCompatActivity activity, int title, int message, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener cancel) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.native_dialoglayout, null);
        CheckBox deleteCheckBox = dialogView.findViewById(R.id.chk_deletecreation);
        TextView titleTextView = dialogView.findViewById(R.id.txt_titleAlert);
        TextView titleMessageView = dialogView.findViewById(R.id.txt_titleMessage);
        titleTextView.setText(title);
        titleMessageView.setText(message);
        // The shared layout carries a checkbox that these dialogs never show.
        deleteCheckBox.setVisibility(View.GONE);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AlertNativeStyle);
        alertDialogBuilder.setView(dialogView);
        // Not cancelable, so back or an outside tap does not close the dialog; one of the two
        // buttons must be pressed.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("YES", yes);
        alertDialogBuilder.setNegativeButton("CANCEL", cancel);
        alertDialogBuilder.show();
    }

    /**
     * Gives the adapter position of an item view of the grid.
     */
    class ItemPicker {
        /**
         * Returns RecyclerView.NO_POSITION for a view that is not an item of the grid.
         */
        int positionOf(View view) {
            return recyclerView.getChildAdapterPosition(view);
        }
    }

    static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
        CreationActivity activity;
        List<String> items = new ArrayList<>();

        GalleryAdapter(CreationActivity activity) {
            this.activity = activity;
        }

        /**
         * Clears and refills the paths, then rebinds everything; the file listing runs on the
         * calling thread.
         */
        void reload() {
            items.clear();
            for (File file : imageFiles(activity.filePath)) {
                items.add(file.getAbsolutePath());
            }
            notifyDataSetChanged();
        }

        @Override
        public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_item, parent, false);
            return new GalleryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GalleryViewHolder holder, int position) {
            // The image is loaded with Glide and cropped to fill the cell.
            Glide.with(activity).load(items.get(position)).centerCrop().into(holder.imageView);
            // Reads the selection by position, so markers follow selectItem's notifyItemChanged.
            holder.marker.setVisibility(activity.selected.contains(position) ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind, because recycled views may have shown other
            // positions before.
            holder.itemView.setOnClickListener(new GalleryItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new GalleryItemLongClickListener(this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class GalleryViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            View marker;

            GalleryViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.img_creationitem);
                marker = view.findViewById(R.id.txt_creationselected);
            }
        }
    }
}
