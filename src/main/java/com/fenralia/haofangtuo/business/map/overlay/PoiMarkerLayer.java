/*
 * Builds numbered marker overlays either from a list of housing estates or from a POI search
 * result, chosen by the flag given to setEstates, and routes taps on its own markers to one of two
 * overridable hooks. Each build draws at most ten markers, skipping entries without a position. It
 * stores each entry's list index and the mode flag in the marker's extra bundle, so a tap can be
 * traced back to its source entry.
 */
package com.fenralia.haofangtuo.business.map.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiResult;
import com.fenralia.api.entity.pub.HousingEstateBean;

import java.util.ArrayList;
import java.util.List;

public class PoiMarkerLayer extends OverlayLayer {
    private PoiResult poiResult;
    private ArrayList<HousingEstateBean> estates;
    /**
     * Set only by setEstates; setPoiResult leaves it unchanged, so POI markers are built only when
     * setEstates was never called or was last called with false.
     */
    private boolean isMyEstate;
    /**
     * Background copied for each marker icon; it must be set before a refresh for the icons to
     * have an image.
     */
    private BitmapDrawable markerBackground;
    public PoiMarkerLayer(BaiduMap baiduMap) {
        super(baiduMap);


    }


    public void setPoiResult(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    @Override
    public List<OverlayOptions> buildOverlayOptions() {
        if (isMyEstate) {
            if(estates == null){
                return null;
            }
            List<OverlayOptions> overlayOptions = new ArrayList<>();
            int valid = 0;
            // Stops after ten entries with a position or at the end of the list. The index i and
            // the label i+1 keep the entry's list position, so skipped entries leave gaps; if
            // entry 0 has no geo, the first marker is labelled 2 with index 1.
            for (int i = 0; i < estates.size()&&valid<10; i++) {
                if(estates.get(i).getGeo()!=null){
                    valid ++;
                    Bundle bundle=new Bundle();
                    bundle.putInt("index",i);
                    bundle.putBoolean("isMyXqData", isMyEstate);
                    // Latitude and longitude arrive as text and are parsed with
                    // Double.parseDouble.
                    overlayOptions.add(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(i+1)))//标记符号
                            .extraInfo(bundle)//额外信息存放
                            .position(new LatLng(Double.parseDouble(estates.get(i).getGeo().getLat()), Double.parseDouble(estates.get(i).getGeo().getLng()))));
                }


            }
            return overlayOptions;
        } else {
            if(poiResult==null||poiResult.getAllPoi()==null){
                return null;
            }

            List<OverlayOptions> overlayOptions = new ArrayList<>();

            int valid=0;
            for (int i = 0; i < poiResult.getAllPoi().size() && valid < 10; i++) {
                if(poiResult.getAllPoi().get(i).location!=null){
                    valid ++;
                    //构建MarkerOption
                    Bundle bundle=new Bundle();
                    bundle.putInt("index",i);
                    bundle.putBoolean("isMyXqData", isMyEstate);
                    overlayOptions.add(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(i+1)))//标记符号
                            .extraInfo(bundle)//额外信息存放
                            .position(poiResult.getAllPoi().get(i).location));
                }


            }
            return overlayOptions;
        }
    }


    public void setMarkerBackground(BitmapDrawable markerBackground) {
        this.markerBackground = markerBackground;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public ArrayList<HousingEstateBean> getEstates() {
        return estates;
    }

    public void setEstates(ArrayList<HousingEstateBean> estates, boolean isMyXqData) {
        this.isMyEstate = isMyXqData;
        this.estates = estates;
    }


    /**
     * Draws the number in white on a mutable ARGB_8888 copy of the background, leaving the shared
     * drawable's bitmap unchanged; returns null when no background is set.
     */
    private Bitmap createMarkerIcon(int number) {
        if (markerBackground == null) {
            return null;
        }

        Bitmap bitmap ;
        bitmap = markerBackground.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        int offset = 0;
        // One-digit numbers use size 50 shifted 12 px left of center, longer ones size 40 shifted
        // 24 px, and the baseline sits 16 px below the vertical middle. On a 100x100 background,
        // label 3 is drawn at x 38, y 66.
        if (number < 10) {
            paint.setTextSize(50);
            offset = 12;
        } else {
            paint.setTextSize(40);
            offset = 24;
        }
        canvas.drawText(String.valueOf(number), bitmap.getWidth() / 2 - offset, bitmap.getHeight() / 2 + 16, paint);
        return bitmap;
    }


    /**
     * Hook for subclasses; index is the entry's position in the POI list. The default returns
     * false, leaving the tap unhandled.
     */
    public boolean onPoiMarkerClick(int index) {
        return false;
    }


    /**
     * Hook for subclasses; index is the entry's position in the estate list. The default returns
     * false.
     */
    public boolean onEstateMarkerClick(int index) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Only markers drawn by this layer are handled; a false return leaves the rest to other
        // listeners or the map.
        if (!getOverlays().contains(marker)) {
            return false;
        }
        if (marker.getExtraInfo() != null) {
            // The stored flag picks the hook; a missing flag reads as false and goes to
            // onPoiMarkerClick.
            return marker.getExtraInfo().getBoolean("isMyXqData") ? onEstateMarkerClick(marker.getExtraInfo().getInt("index")) : onPoiMarkerClick(marker.getExtraInfo().getInt("index"));
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }


}
