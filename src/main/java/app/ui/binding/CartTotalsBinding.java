/*
 * Collects the views of a cart totals layout: amount TextViews, their captions and the
 * LinearLayout rows holding them, for coupon discount, delivery charge, plan and snack cost, tax
 * and three totals. Only bind is offered, so the caller passes a root that was inflated elsewhere,
 * and that root must be a LinearLayout. bind looks up the ids in a fixed order inside a labeled
 * block, leaves it at the first missing one, and then throws a NullPointerException naming that
 * id. Many field names differ from their ids, so the bind call is where a field is matched to the
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

/**
 * Represents the cart totals layout components.
 */
public final class CartTotalsBinding {

    /**
     * The LinearLayout passed to bind. No method here exposes it, so callers only see the child
     * views.
     */
    private final LinearLayout rootView;

    /**
     * Field names follow the ids only loosely. coupenPriceLL becomes couponDiscountLL, and the
     * couupen_code_discount ids become couponDiscount and couponDiscountLabel.
     */
    public final LinearLayout couponDiscountLL;

    public final TextView couponDiscount;

    public final TextView couponDiscountLabel;

    /**
     * Filled from id delivary_amount, not from the similarly named id delivery_charge.
     */
    public final TextView deliveryCharge;

    public final LinearLayout deliveryChargeLL;

    public final TextView oldDeliveryCharge;

    /**
     * Filled from id delivery_text.
     */
    public final TextView deliveryChargeLabel;

    /**
     * Filled from id plan_cost. Unlike snack cost and tax, no row layout is looked up for it.
     */
    public final TextView planCost;

    /**
     * Filled from id snack_cost; its row snackCostLL comes from id snack_costLL.
     */
    public final TextView snackCost;

    public final LinearLayout snackCostLL;

    /**
     * Filled from id tax_amount; its row is taxLL and its caption taxText, from id tax_text.
     */
    public final TextView tax;

    public final LinearLayout taxLL;

    public final TextView taxText;

    /**
     * totalAmount is bound to R.id.total, grandTotal to R.id.total0 and finalTotal to R.id.total3.
     * The digits in the ids do not follow the parameter names.
     */
    public final TextView total;

    public final TextView total0;

    /**
     * Rows exist only for total0 and total3; no row layout is looked up for the view with id
     * total.
     */
    public final LinearLayout total0LL;

    public final TextView total3;

    public final LinearLayout total3LL;

    /**
     * finalTotalLabel comes from total3Label, totalLabel from totalLabel, and total0Label from
     * totalLabel0.
     */
    public final TextView finalTotalLabel;

    public final TextView totalLabel;

    public final TextView total0Label;

    /**
     * Parameter names match neither the ids nor the fields. They are positional and many share the
     * TextView or LinearLayout type, so the argument order in bind is the only thing tying each
     * view to its field; swapping two same-typed arguments compiles and silently crosses the
     * fields.
     */
    private CartTotalsBinding(LinearLayout rootView,
                              LinearLayout coupenPriceLayout,
                              TextView couponDiscountAmount,
                              TextView couponDiscountText,
                              TextView deliveryAmount,
                              LinearLayout deliveryLayout,
                              TextView deliveryCharge,
                              TextView deliveryText,
                              TextView planCost,
                              TextView snackCost,
                              LinearLayout snackCostLayout,
                              TextView taxAmount,
                              LinearLayout taxLayout,
                              TextView taxText,
                              TextView totalAmount,
                              TextView grandTotal,
                              LinearLayout grandTotalLayout,
                              TextView finalTotal,
                              LinearLayout finalTotalLayout,
                              TextView finalTotalLabel,
                              TextView totalLabel,
                              TextView grandTotalLabel) {
        this.rootView = rootView;
        this.couponDiscountLL = coupenPriceLayout;
        this.couponDiscount = couponDiscountAmount;
        this.couponDiscountLabel = couponDiscountText;
        this.deliveryCharge = deliveryAmount;
        this.deliveryChargeLL = deliveryLayout;
        this.oldDeliveryCharge = deliveryCharge;
        this.deliveryChargeLabel = deliveryText;
        this.planCost = planCost;
        this.snackCost = snackCost;
        this.snackCostLL = snackCostLayout;
        this.tax = taxAmount;
        this.taxLL = taxLayout;
        this.taxText = taxText;
        this.total = totalAmount;
        this.total0 = grandTotal;
        this.total0LL = grandTotalLayout;
        this.total3 = finalTotal;
        this.total3LL = finalTotalLayout;
        this.finalTotalLabel = finalTotalLabel;
        this.totalLabel = totalLabel;
        this.total0Label = grandTotalLabel;
    }

    public static CartTotalsBinding bind(View rootView) {
        // Holds the id currently being looked up; after a break it still names the view that was
        // missing.
        int id;
        // Each failed check breaks out of this labeled block, which skips the return and falls
        // through to the throw after the block. For example, if coupenPriceLL is found but
        // couupen_code_discount_amount is not, id still equals R.id.couupen_code_discount_amount
        // at the break, and the message names that entry.
        missingId: {
            // When several ids are absent, only the first one in this sequence is reported, so
            // reordering lookups changes which id the message names.
            id = R.id.coupenPriceLL;
            // findChildViewById is generic, so a view with this id but of another class fails with
            // ClassCastException at the assignment instead of taking the break.
            LinearLayout coupenPriceLL = ViewBindings.findChildViewById(rootView, id);
            if (coupenPriceLL == null) {
                break missingId;
            }

            id = R.id.couupen_code_discount_amount;
            TextView couupenDiscountAmount = ViewBindings.findChildViewById(rootView, id);
            if (couupenDiscountAmount == null) {
                break missingId;
            }

            id = R.id.couupen_code_discount_text;
            TextView couupenDiscountText = ViewBindings.findChildViewById(rootView, id);
            if (couupenDiscountText == null) {
                break missingId;
            }

            id = R.id.delivary_amount;
            TextView delivaryAmount = ViewBindings.findChildViewById(rootView, id);
            if (delivaryAmount == null) {
                break missingId;
            }

            // delivaryLL and delivery_charge are different ids despite the similar names. Each
            // maps to its own field, deliveryChargeLL and oldDeliveryCharge.
            id = R.id.delivaryLL;
            LinearLayout delivaryLL = ViewBindings.findChildViewById(rootView, id);
            if (delivaryLL == null) {
                break missingId;
            }

            id = R.id.delivery_charge;
            TextView deliveryCharge = ViewBindings.findChildViewById(rootView, id);
            if (deliveryCharge == null) {
                break missingId;
            }

            id = R.id.delivery_text;
            TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
            if (deliveryText == null) {
                break missingId;
            }

            id = R.id.plan_cost;
            TextView planCost = ViewBindings.findChildViewById(rootView, id);
            if (planCost == null) {
                break missingId;
            }

            id = R.id.snack_cost;
            TextView snackCost = ViewBindings.findChildViewById(rootView, id);
            if (snackCost == null) {
                break missingId;
            }

            id = R.id.snack_costLL;
            LinearLayout snackCostLL = ViewBindings.findChildViewById(rootView, id);
            if (snackCostLL == null) {
                break missingId;
            }

            id = R.id.tax_amount;
            TextView taxAmount = ViewBindings.findChildViewById(rootView, id);
            if (taxAmount == null) {
                break missingId;
            }

            id = R.id.taxLL;
            LinearLayout taxLL = ViewBindings.findChildViewById(rootView, id);
            if (taxLL == null) {
                break missingId;
            }

            id = R.id.tax_text;
            TextView taxText = ViewBindings.findChildViewById(rootView, id);
            if (taxText == null) {
                break missingId;
            }

            // All three totals and their rows are fetched before any of the total labels, so a
            // layout missing both a total and a label reports the total.
            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            id = R.id.total0;
            TextView total0 = ViewBindings.findChildViewById(rootView, id);
            if (total0 == null) {
                break missingId;
            }

            id = R.id.total0LL;
            LinearLayout total0LL = ViewBindings.findChildViewById(rootView, id);
            if (total0LL == null) {
                break missingId;
            }

            id = R.id.total3;
            TextView total3 = ViewBindings.findChildViewById(rootView, id);
            if (total3 == null) {
                break missingId;
            }

            id = R.id.total3LL;
            LinearLayout total3LL = ViewBindings.findChildViewById(rootView, id);
            if (total3LL == null) {
                break missingId;
            }

            id = R.id.total3Label;
            TextView total3Label = ViewBindings.findChildViewById(rootView, id);
            if (total3Label == null) {
                break missingId;
            }

            id = R.id.totalLabel;
            TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalLabel == null) {
                break missingId;
            }

            id = R.id.totalLabel0;
            TextView totalLabel0 = ViewBindings.findChildViewById(rootView, id);
            if (totalLabel0 == null) {
                break missingId;
            }

            // Final return
            return new CartTotalsBinding(
                    (LinearLayout) rootView,
                    coupenPriceLL,
                    couupenDiscountAmount,
                    couupenDiscountText,
                    delivaryAmount,
                    delivaryLL,
                    deliveryCharge,
                    deliveryText,
                    planCost,
                    snackCost,
                    snackCostLL,
                    taxAmount,
                    taxLL,
                    taxText,
                    total,
                    total0,
                    total0LL,
                    total3,
                    total3LL,
                    total3Label,
                    totalLabel,
                    totalLabel0
            );
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message. The local String reuses the label's name, which
        // Java allows because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
