/*
 * Binds one house-type record into a list row view, reusing the passed row when there is one and
 * inflating a new one otherwise. Each call rewrites every child it touches, so a recycled row
 * shows the new record's image, main badge, name, room info, area and price. A null context or a
 * null record yields null instead of a row.
 */
package com.fenralia.haofangtuo.business.house.houseType;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.xf.HouseTypeBean;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.ViewHolderUtil;

public class HouseTypeItemView {

    public static View bindHouseTypeView(Context context , View convertView, HouseTypeBean houseTypeBean){
        if (context == null)
            return null;

        if (houseTypeBean == null)
            return null;

        // Inflated with a null root, so the layout's own root layout params are not applied. A
        // reused row skips inflation and keeps its existing children.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_house_type_layout,null);
        }

        ImageView houseImg = (ImageView) ViewHolderUtil.get(convertView, R.id.onsell_house_layout_img);
        TextView mainImg = (TextView)ViewHolderUtil.get(convertView , R.id.main_house);
        TextView houseTypeName = (TextView)ViewHolderUtil.get(convertView,R.id.house_layout_title_tv);
        TextView houseTypeDetailesTv = (TextView)ViewHolderUtil.get(convertView , R.id.onsell_house_detail);
        TextView houseTypeArea = (TextView) ViewHolderUtil.get(convertView, R.id.onsell_house_space);
        TextView housePrice = (TextView)ViewHolderUtil.get(convertView , R.id.onsell_total_price);
        TextView priceTag = (TextView) ViewHolderUtil.get(convertView, R.id.price_tag);

        ImageLoader.loadImage(houseImg , houseTypeBean.getUrl() , R.drawable.default_img);

        // Only a value of exactly 1 shows the main badge. Any other value hides it and frees its
        // space, so a recycled row never keeps a stale badge.
        if(houseTypeBean.getMain() == 1){
            mainImg.setVisibility(View.VISIBLE);
        }else {
            mainImg.setVisibility(View.GONE);
        }
        houseTypeName.setText(houseTypeBean.getName());
        houseTypeDetailesTv.setText(houseTypeBean.getRoomInfo());
        // The area is shown with a square-metre unit appended, so an area of 89 becomes 89平方米.
        houseTypeArea.setText(houseTypeBean.getArea()+"平方米");
        // An empty price shows the pending label and clears the price view; a null price goes to
        // the else branch, which clears the label a recycled row may still hold.
        if("".equals(houseTypeBean.getPrice())){
            housePrice.setText("");
            priceTag.setText("待定");
        }else {
            housePrice.setText(houseTypeBean.getPrice());
            priceTag.setText("");
            priceTag.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
