/*
 * Onboarding pages: gives the superclass three page layouts, the play button on the current page
 * and one fixed product to play, found by ID through the product manager. onCreateView lets the
 * superclass inflate the page and then fills in the text of one page with a formatted number.
 */
package br.com.belvizo.peixonauta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.belvizo.balboa.fragments.ZUOnBoardPage;
import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import br.com.belvizo.balboa.support.ZUFinder;
import br.com.belvizo.peixonauta.R;

import java.util.ArrayList;

public class OnBoardPage extends ZUOnBoardPage {

    @Override
    public View getPlayVideoButton() {
        return ZUFinder.findViewById(pageLayout, R.id.ob_bt);
    }

    @Override
    public ZUProduct getProductToPlay() {
        // The product ID is a fixed string; whatever the manager returns for it is used as the
        // video to play.
        return ZUProductManager.getInstance().getProductWithID("br.com.belvizo.peixonauta.pt.osduendesbrilhantes");
    }

    @Override
    public ArrayList<Integer> getPagesLayouts() {
        ArrayList<Integer> allPages = new ArrayList<>();
        allPages.add(R.layout.ob_page_1);
        allPages.add(R.layout.ob_page_2);
        allPages.add(R.layout.ob_page_3);

        return allPages;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Only when page equals 2 is ob_text filled, by formatting ob_page3_txt with 26; the other
        // pages keep their layout's text.
        if (page == 2){
            TextView textView = ZUFinder.findViewById(view, R.id.ob_text);
            textView.setText(getString(R.string.ob_page3_txt, 26));
        }
        return view;
    }
}
