/*
 * A full-screen viewer paging through the creations folder, with delete. The static images array,
 * built by CreationActivity.imageFiles in the list's order, feeds the pager adapter. Each page is
 * a fragment that loads one path with Glide. Deleting the shown page relists the folder, rebuilds
 * the adapter and keeps the page counter current.
 */
package run.photo.editor.birthday.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import run.photo.editor.birthday.R;

/**
 * Pages through the creations of the folder in the extra "filepath", starting at the extra
 * "position", and deletes the shown one after a confirm dialog.
 */
public class CreationViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so one array is shared by the activity and every adapter made here. It is replaced
     * after each deletion.
     */
    static File[] images;
    String filePath;
    int size;
    int position;
    ViewPager viewPager;
    TextView pageText;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_creation_view);
        filePath = getIntent().getStringExtra("filepath");
        size = getIntent().getIntExtra("size", 0);
        position = getIntent().getIntExtra("position", 0);
        // The same sorted listing as the grid, so the "position" extra points at the tapped file.
        images = CreationActivity.imageFiles(filePath);
        pageText = findViewById(R.id.txt_creationpage);
        findViewById(R.id.btn_deletecreation).setOnClickListener(this);
        viewPager = findViewById(R.id.pager_creation);
        viewPager.setAdapter(new CreationPagerAdapter(getSupportFragmentManager()));
        // false jumps straight to the page, with no scroll animation.
        viewPager.setCurrentItem(position, false);
        viewPager.addOnPageChangeListener(new CreationViewPageChangeListener(this));
        updateView();
        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new CreationViewAdListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onClick(View view) {
        CreationActivity.showConfirmDialog(this, R.string.creation_delete_title, R.string.creation_delete_shown, new CreationViewDeleteClickListener(this), new CreationViewCancelClickListener(this));
    }

    /**
     * Shows the current page's number out of the count, e.g. "2 / 5".
     */
    void updateView() {
        // Example: page index 1 of 5 shows "2 / 5".
        pageText.setText((viewPager.getCurrentItem() + 1) + " / " + images.length);
    }

    /**
     * Deletes the shown file and reloads the pages at the nearest one; with none left the viewer
     * finishes.
     */
    void deleteImage() {
        int current = viewPager.getCurrentItem();
        // The file at the shown index is deleted before the folder is listed again, so the new
        // array no longer holds it.
        images[current].delete();
        images = CreationActivity.imageFiles(filePath);
        if (images.length == 0) {
            finish();
            return;
        }
        // A new adapter makes the pager drop the pages it kept and build them from the new array.
        viewPager.setAdapter(new CreationPagerAdapter(getSupportFragmentManager()));
        // Example: with 5 files and the last one (index 4) deleted, 4 remain and min(4, 3) shows
        // the new last one.
        viewPager.setCurrentItem(Math.min(current, images.length - 1), false);
        updateView();
    }

    /**
     * Shows the ad when one is loaded (its listener then finishes); otherwise finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new CreationViewFinishAdListener(this));
            interstitialAd.show();
        } else {
            finish();
            clearCache();
        }
    }

    void clearCache() {
        Glide.get(this).clearMemory();
    }

    class CreationPagerAdapter extends FragmentStatePagerAdapter {
        CreationPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int index) {
            Fragment_comman fragment = new Fragment_comman();
            Bundle args = new Bundle();
            // Each page gets only its path, through the fragment's arguments.
            args.putString("path", images[index].getAbsolutePath());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return images.length;
        }
    }

    /**
     * One page: the image file in the argument "path".
     */
    public static class Fragment_comman extends Fragment {
        ImageView imageView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
            // The image view is created in code, with no layout file.
            imageView = new ImageView(getActivity());
            String path = getArguments().getString("path");
            Glide.with(this).load(path).listener(new FragmentImageLoadListener(this)).into(imageView);
            return imageView;
        }
    }
}
