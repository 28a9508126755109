/*
 * Feeds a pager that looks endless: it reports the photo count times LOOPS_COUNT pages and maps
 * each position back onto the photo list with a modulo. Real pages are PhotoFragment instances
 * that show a view inflated from the item layout and taken from a three-slot cache keyed by
 * position mod 3. The cache is dropped whenever the requested position is not next to the pager's
 * current item. Each fragment keeps its photo string and index in its arguments and passes them to
 * the ImageHandle once its view exists.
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
import com.fenralia.haofangtuo.widget.imageviewpager.ImageHandle;

import java.util.List;

public class EndlessFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page multiplier, so 5 photos give getCount 5000 pages.
     */
    public static final int LOOPS_COUNT = 1000;

    private FragmentActivity activity;
    private List<String> mPhotos;
    private ImageHandle mImageHandle;
    private int mItemResId;
    /**
     * Pages whose positions differ by a multiple of 3 share a slot, so at most three inflated item
     * views are cached at once.
     */
    private View[] views = new View[3];
    private ViewPager viewPager;
    /**
     * Latches to true the first time getItem sees a position above 3, and never resets, so every
     * later position gets a photo page.
     */
    private boolean isTrueItem = false;


    public EndlessFragmentPagerAdapter(FragmentActivity activity, List<String> photos, ImageHandle imageHandle,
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
        // A null or empty list still reports one page, which getItem fills with a blank fragment
        // while the latch is unset.
        return ((mPhotos != null && mPhotos.size() > 0) ? mPhotos.size() * LOOPS_COUNT : 1);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Until the latch is set, positions 0 to 3 get a plain Fragment with no photo view.
        if (position > 3 || isTrueItem) {
            isTrueItem = true;
            int which = position % views.length;
            // Example: current item 10 and request 11 keep the slots; a jump that requests 500
            // gives a distance of 490, so all three slots are cleared and a fresh view is
            // inflated.
            if (Math.abs(viewPager.getCurrentItem() - position) != 1) {
                views = new View[views.length];
            }
            if (views[which] == null) {
                views[which] = View.inflate(activity, this.mItemResId, null);
            }
            // Example: 3 photos and position 3001 give index 2; the modulo needs a non-empty list.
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
     * Only fragments created after this call get the new handle, because each fragment is given
     * the handle when getItem creates it.
     */
    public void setLoader(ImageHandle imageHandle) {
        mImageHandle = imageHandle;
    }

    /**
     * The page view is handed in rather than inflated here; the handle and view live in fields,
     * and only the photo string and index go in the arguments Bundle.
     */
    public static class PhotoFragment extends Fragment {

        private ImageHandle mImageHandle;
        private View view;

        public PhotoFragment() {

        }

        public static PhotoFragment newInstance(String photo,
                                                ImageHandle imageHandle, View view, int position) {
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
            // A cached view may still sit in an earlier page's container, and a view can have only
            // one parent, so it is detached before it is returned.
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }

            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // The stored view is the same object onCreateView returned; the image view with id
            // ui_photo_iv inside it is loaded only when a handle was set.
            super.onViewCreated(this.view, savedInstanceState);
            if (mImageHandle != null) {
                ImageView photo_iv = (ImageView) this.view.findViewById(R.id.ui_photo_iv);
                mImageHandle.loadImage(photo_iv, getArguments().getString("photo"), getArguments().getInt("position"));
            }
        }

        public void setOnPhotoLoader(ImageHandle l) {
            mImageHandle = l;
        }

        public void setView(View view) {
            this.view = view;
        }

    }

}
