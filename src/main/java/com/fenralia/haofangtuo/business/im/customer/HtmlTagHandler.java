/*
 * Lets Html.fromHtml style text inside custom TEXT and ICON tags, matched without regard to case,
 * using color, size and weight attributes. On each opening or closing of such a tag, handleTag
 * copies the element's attributes into the shared attributes map. An opening tag records where its
 * text begins, and the closing tag lays color, size and bold spans from that point to the current
 * end of the output. Because spanStart and the map are single fields, the handler tracks one such
 * tag at a time.
 */
package com.fenralia.haofangtuo.business.im.customer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {

    private final String tagText = "TEXT";
    private final String tagIcon = "ICON";

    /**
     * Output length when the last TEXT or ICON tag opened; applySpans starts every span here.
     */
    private int spanStart;
    private int spanEnd = 0;

    private Context context;

    public HtmlTagHandler(Context context){
        super();
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        // Tags other than TEXT and ICON are ignored here.
        if (tag.equalsIgnoreCase(tagText) || tag.equalsIgnoreCase(tagIcon)) {
            // Attributes are read on both opening and closing; the map is cleared when a tag
            // opens, so a tag does not keep values from an earlier tag.
            if (opening) {
                attributes.clear();
            }
            readAttributes(xmlReader);
            if (opening) {
                markStart(tag, output, xmlReader);
            } else {
                applySpans(tag, output, xmlReader);
            }
        }
    }

    /**
     * The tag and parser arguments are not used; only the output length is kept, because the tag's
     * text is appended after this call.
     */
    public void markStart(String tag, Editable output, XMLReader xmlReader) {
        spanStart = output.length();
    }

    /**
     * Each attribute is optional. color is hex without the leading '#', so "ff0000" becomes
     * "#ff0000" before Color.parseColor; size is a whole number of sp turned into pixels; weight
     * "1" makes the range bold. A color Color.parseColor rejects or a size that is not an integer
     * throws out of this method.
     */
    public void applySpans(String tag, Editable output, XMLReader xmlReader) {
        spanEnd = output.length();
        String sColor = attributes.get("color");
        String sSize = attributes.get("size");
        String sWeight = attributes.get("weight");

        if (!TextUtils.isEmpty(sColor)) {
            sColor = "#" + sColor;
            output.setSpan(new ForegroundColorSpan(Color.parseColor(sColor)), spanStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(sSize)) {
            output.setSpan(new AbsoluteSizeSpan(spToPx(context, Integer.parseInt(sSize))), spanStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if ("1".equals(sWeight)) {
            // Unlike the color and size spans, this one is inclusive at its start, so text later
            // inserted at spanStart also turns bold.
            output.setSpan(new StyleSpan(Typeface.BOLD), spanStart, output.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Attributes of the TEXT or ICON tag being handled; cleared on each opening tag and filled by
     * readAttributes.
     */
    final HashMap<String, String> attributes = new HashMap<String, String>();

    // Reads the current element's attributes from the parser's internal fields;
    // each attribute takes five slots in the data array.
    private void readAttributes(XMLReader xmlReader) {
        // Any failure, such as a parser class without these fields or a value of another type, is
        // caught and ignored, so the map keeps whatever it held at that point.
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            // Following the SAX AttributesImpl layout, slot i*5+1 is the local name and slot i*5+4
            // the value; with two attributes, the first name and value sit at slots 1 and 4, the
            // second at 6 and 9.
            int len = (Integer) lengthField.get(atts);

            for (int i = 0; i < len; i++)
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
        } catch (Exception e) {
        }
    }

    /**
     * Scales by the display metrics and rounds to nearest by adding 0.5 before the int cast: at
     * scaled density 1.5, 15 sp gives 22.5, then 23.0, then 23.
     */
    public static int spToPx(Context context, float spValue) {
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
