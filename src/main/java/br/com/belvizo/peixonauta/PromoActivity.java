/*
 * Promo screen: once the superclass has loaded the products, it puts the bundle price on the buy
 * button and fills in a description from the promo's product count and discount. It reapplies
 * immersive mode on each resume and treats close the same as back.
 */
package br.com.belvizo.peixonauta;

import android.view.View;
import android.widget.TextView;

import br.com.belvizo.balboa.activities.ZUPromoActivity;
import br.com.belvizo.balboa.support.ZUFinder;

public class PromoActivity extends ZUPromoActivity {

    @Override
    protected void didFinishLoadingProducts() {
        TextView buyButton = ZUFinder.findViewById(this, R.id.pr_button);
        buyButton.setText(priceLanguageBundle);
        TextView promoDesc = ZUFinder.findViewById(this, R.id.pr_desc);
        promoDesc.setText(getString(R.string.promo_discount_desc, mPromo.getTotalProducts(), discountForLanguageBundle()));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_promo;
    }

    @Override
    public void onResume(){
        super.onResume();
        Application.enableImmersiveMode(getWindow().getDecorView());
    }

    @Override
    public void onClickClose(View view) {
        onBackPressed();
    }
}
