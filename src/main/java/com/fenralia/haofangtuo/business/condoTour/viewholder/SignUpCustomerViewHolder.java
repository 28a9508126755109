/*
 * Plain holder of six text views. Nothing here fills the fields, so whoever creates it must assign
 * them.
 */
package com.fenralia.haofangtuo.business.condoTour.viewholder;

import android.widget.TextView;

public class SignUpCustomerViewHolder {

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public TextView fifthText;
    public TextView sixthText;
}
