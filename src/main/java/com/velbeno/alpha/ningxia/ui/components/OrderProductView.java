/*
 * Shows one product or subscription as a row with name, description, price and an action button,
 * and reports the user's confirmed choice to an OnOrderListener. The constructor picks the mode
 * from the object's type: a ProductInfo gives an order button, and a SubInfo gives an unsubscribe
 * button or hides the action area. A tap passes the Constants.needLogin check and then a
 * confirmation dialog; only the dialog's positive button reaches doOrder or doCancelOrder, which
 * call the listener. The listener must be set through setOnOrderListener before the user confirms,
 * or the confirmation has no effect.
 */
package com.velbeno.alpha.ningxia.ui.components;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.panel.PanelManage;
import com.velbeno.alpha.ningxia.sys.Constants;
import com.velbeno.alpha.ningxia.ui.components.listener.OnOrderListener;
import com.velbeno.alpha.ningxia.utils.ExtraDialog;
import com.nornezo.sdk.models.product.ProductInfo;
import com.nornezo.sdk.models.product.SubInfo;

/*******************************************************************************
 * Description: 订购view
 **/
public class OrderProductView extends RelativeLayout {

    private Context context;
    private LinearLayout order_layout;
    private TextView tv_name, tv_desc, tv_price, btn_order;
    /**
     * At most one of productInfo and subInfo is set, and every later branch tests whether subInfo
     * is null to choose subscription mode.
     */
    private ProductInfo productInfo = null;
    private SubInfo subInfo = null;

    private String productName;
    private String productDesc;
    private String price;
    /**
     * Copied from whichever model is set; in subscription mode only the value 2 keeps the button
     * visible, as an unsubscribe action.
     */
    private int unsubscribe;

    private OnOrderListener mListener;

    /**
     * The object must be a ProductInfo or a SubInfo, because initView reads productInfo whenever
     * subInfo is null. The fields are set before initView because it reads them.
     */
    public OrderProductView(final Context context, Object o) {
        super(context);
        this.context = context;

        if (o instanceof ProductInfo) {
            productInfo = (ProductInfo) o;
        }
        if (o instanceof SubInfo) {
            subInfo = (SubInfo) o;
        }

        initView();
    }


    private void initView() {
        View view = View.inflate(context, R.layout.layout_product_view, this);
        order_layout = (LinearLayout) view.findViewById(R.id.layout);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        btn_order = (TextView) view.findViewById(R.id.btn_order);

        // subInfo takes precedence when present, so all four display values come from a single
        // model.
        productName = subInfo==null ? productInfo.productName : subInfo.productName;
        productDesc = subInfo==null ? productInfo.productDesc : subInfo.productDesc;
        price = subInfo==null ? productInfo.price : subInfo.price;
        unsubscribe = subInfo==null ? productInfo.unsubscribe : subInfo.unsubscribe;

        tv_name.setText(productName);
        tv_desc.setText(productDesc);
        tv_price.setText(price);

        // Both views are first reset to visible, so only the subscription branch below can hide
        // them.
        btn_order.setVisibility(View.VISIBLE);
        order_layout.setVisibility(View.VISIBLE);
        if(subInfo == null) {
            btn_order.setText("订购");
            btn_order.setVisibility(View.VISIBLE);
        } else {
            if(unsubscribe == 2 ) {
                btn_order.setText("退订");
            }else {
                // Hiding order_layout as well removes the whole action area for a subscription
                // whose value is not 2.
                btn_order.setVisibility(View.GONE);
                order_layout.setVisibility(View.GONE);
            }
        }

        btn_order.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is read on every tap, so a change to Constants.needLogin after
                // the row is built takes effect on the next click.
                if (Constants.needLogin) {
                    showLoginDialog();
                } else {
                    if(subInfo == null) {
                        showOrderDialog();
                    } else {
                        showCancelOrderDialog();
                    }
                }
            }
        });
    }

    /**
     * Confirming pushes panel 5 through PanelManage with no arguments; either button closes the
     * dialog, and neither orders anything.
     */
    private void showLoginDialog() {
        ExtraDialog dialog = new ExtraDialog.Builder(context, R.layout.extra_dialog_two_btn)
                .setMessage(R.string.login_message)
                .setPositiveButton(R.string.login_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        PanelManage.getInstance().PushView(5, null);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.login_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();
        // With the back key and outside touches disabled, the dialog closes only through one of
        // its two buttons; the two confirmation dialogs below are set up the same way.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The message embeds productName, taken from whichever model initView chose.
     */
    private void showOrderDialog() {
        ExtraDialog dialog = new ExtraDialog.Builder(context, R.layout.extra_dialog_two_btn)
                .setMessage("确定订购" + productName + "吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The order is reported before the dialog is dismissed; the negative
                        // button reports nothing.
                        doOrder();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showCancelOrderDialog() {
        ExtraDialog dialog = new ExtraDialog.Builder(context, R.layout.extra_dialog_two_btn)
                .setMessage("是否取消"+productName+"订购")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        doCancelOrder();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * true marks a new order and passes the ProductInfo, while doCancelOrder passes false with the
     * SubInfo, so the listener tells the two apart by the flag.
     */
    private void doOrder() {
        if(mListener != null){
            mListener.onClick(true, productInfo);
        }
    }
    private void doCancelOrder() {
        if(mListener != null){
            mListener.onClick(false, subInfo);
        }
    }


    public void setOnOrderListener(OnOrderListener listener) {
        this.mListener = listener;
    }


}
