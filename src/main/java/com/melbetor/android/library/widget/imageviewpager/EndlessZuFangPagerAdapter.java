/*
 * Supplies pages for an endless pager, as the adapter for ZuFangImageHandle. It reports photos
 * times LOOPS_COUNT pages and maps each position onto the list with a modulo. It reuses up to
 * three inflated item views chosen by position mod 3 and clears them when a request is not next to
 * the current item. Each PhotoFragment loads its photo through the handle, which also gets a
 * second image view from the item layout.
 */
package com.melbetor.android.library.widget.imageviewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenralia.pauilibrary.R;
import com.fenralia.haofangtuo.widget.imageviewpager.ZuFangImageHandle;

import java.util.List;

public class EndlessZuFangPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * With 4 photos, getCount reports 4000 pages.
     */
    public static final int LOOPS_COUNT = 1000;

    private FragmentActivity activity;
    private List<String> mPhotos;
    private ZuFangImageHandle mImageHandle;
    private int mItemResId;
    /**
     * Slot cache indexed by position mod 3, reset as a whole on non-adjacent requests.
     */
    private View[] views = new View[3];
    private ViewPager viewPager;
    /**
     * Becomes true once a position above 3 is requested, and stays true for this adapter's life.
     */
    private boolean isTrueItem = false;


    public EndlessZuFangPagerAdapter(FragmentActivity activity, List<String> photos, ZuFangImageHandle imageHandle,
                                     int itemRes, ViewPager viewPager) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.mPhotos = photos;
        this.mImageHandle = imageHandle;
        this.mItemResId = itemRes;
        this.viewPager = viewPager;

    }

    @Override
    public int getCount() {
        // Falls back to one page when the list is null or empty.
        return ((mPhotos != null && mPhotos.size() > 0) ? mPhotos.size() * LOOPS_COUNT : 1);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions 0 to 3 return an empty Fragment until the latch is set by a larger position.
        if (position > 3 || isTrueItem) {
            isTrueItem = true;
            int which = position % views.length;
            // Example: current item 7 and request 6 keep the cache; a request of 40 clears it, so
            // the slot is inflated again.
            if (Math.abs(viewPager.getCurrentItem() - position) != 1) {
                views = new View[views.length];
            }
            if (views[which] == null) {
                views[which] = View.inflate(activity, this.mItemResId, null);
            }
            // Example: 4 photos and position 4002 give index 2; an empty list would make this
            // modulo fail.
            int currentPhotoPosition = position % mPhotos.size();
            fragment = PhotoFragment.newInstance(mPhotos.get(currentPhotoPosition), mImageHandle, views[which],
                    currentPhotoPosition);
        } else {
            fragment = new Fragment();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        ViewGroup fragLayout = (ViewGroup) ((Fragment) object).getView();
        if (fragLayout != null) {
        }
    }

    /**
     * Changes only the handle passed to fragments created later.
     */
    public void setLoader(ZuFangImageHandle imageHandle) {
        mImageHandle = imageHandle;
    }

    /**
     * Holds its handle and view in fields set by newInstance; only the photo string and index are
     * in the arguments.
     */
    public static class PhotoFragment extends Fragment {

        private ZuFangImageHandle mImageHandle;
        private View view;

        public PhotoFragment() {

        }

        public static PhotoFragment newInstance(String photo,
                                                ZuFangImageHandle imageHandle, View view, int position) {
            PhotoFragment f = new PhotoFragment();
            f.setView(view);
            Bundle args = new Bundle();
            args.putString("photo", photo);
            args.putInt("position", position);
            f.setOnPhotoLoader(imageHandle);
            f.setArguments(args);
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Removes the shared cached view from its old parent first, because a view with a
            // parent cannot be added to another container.
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }

            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Here the parameter is the view onCreateView returned, so the lookups below search
            // the cached item view.
            super.onViewCreated(view, savedInstanceState);
            if (mImageHandle != null) {
                ImageView photo_iv = (ImageView) view.findViewById(R.id.ui_photo_iv);
                // Both image views come from the item layout, which needs ids ui_photo_iv and
                // img_player_icon for the handle to get them.
                ImageView imgPlayerIcon = (ImageView) view.findViewById(R.id.img_player_icon);
                mImageHandle.loadImage(photo_iv, getArguments().getString("photo"), getArguments().getInt("position"),
                        imgPlayerIcon);
            }
        }

        public void setOnPhotoLoader(ZuFangImageHandle l) {
            mImageHandle = l;
        }

        public void setView(View view) {
            this.view = view;
        }

    }

}
