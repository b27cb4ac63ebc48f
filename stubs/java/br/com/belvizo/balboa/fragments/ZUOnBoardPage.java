/* Replacement for the maker's missing library: one page of the onboarding. */
package br.com.belvizo.balboa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import br.com.belvizo.balboa.activities.ZUMainActivity;
import br.com.belvizo.balboa.models.entities.ZUProduct;

import java.util.ArrayList;

public abstract class ZUOnBoardPage extends Fragment {

    public int page;
    protected View pageLayout;

    public abstract View getPlayVideoButton();

    public abstract ZUProduct getProductToPlay();

    public abstract ArrayList<Integer> getPagesLayouts();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageLayout = inflater.inflate(getPagesLayouts().get(page), container, false);
        View play = getPlayVideoButton();
        if (play != null) {
            play.setOnClickListener(v -> {
                if (!ZUMainActivity.play(getActivity(), getProductToPlay())) {
                    startActivity(ZUMainActivity.shopIntent(getActivity(), getProductToPlay()));
                }
            });
        }
        return pageLayout;
    }
}
