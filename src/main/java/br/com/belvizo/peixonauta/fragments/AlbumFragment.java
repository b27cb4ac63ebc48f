/*
 * Grid of 24 puzzle thumbnails; tapping one starts GameActivity with that puzzle's number.
 * onCreateView builds the RecyclerView, sets its column count from the is_tablet resource and
 * attaches the inner adapter. The adapter works out each cell's drawable and puzzle number from
 * its position, counted from 1.
 */
package br.com.belvizo.peixonauta.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.belvizo.peixonauta.GameActivity;
import br.com.belvizo.peixonauta.R;

public class AlbumFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_album, null, false);
        RecyclerView recycler = root.findViewById(R.id.recycler);
        recycler.setHasFixedSize(false);

        // If the tablet flag is true the grid uses 3 columns, and otherwise it uses 12.
        if (getResources().getBoolean(R.bool.is_tablet)){
            recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }else{
            recycler.setLayoutManager(new GridLayoutManager(getContext(), 12));
        }

        AlbumAdapter adapter = new AlbumAdapter();
        recycler.setAdapter(adapter);

        return root;
    }

    private class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder{
            public ImageView thumb;

            public ViewHolder(View view) {
                super(view);
                thumb = view.findViewById(R.id.gaThumb);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View cell = LayoutInflater.from(getContext()).inflate(R.layout.view_album, null, false);
            return new ViewHolder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Positions start at zero while the puzzle drawables start at one: position 0 loads
            // ga_th_puzzle_1 and position 23 loads ga_th_puzzle_24. The thumbnail is set as the
            // background, and ga_press is drawn over it as the image.
            int id = getResources().getIdentifier("ga_th_puzzle_" + (position + 1), "drawable", getActivity().getPackageName());
            holder.thumb.setBackgroundResource(id);
            holder.thumb.setImageResource(R.drawable.ga_press);

            holder.thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GameActivity.class);
                    // The position is read at click time with getAdapterPosition instead of the
                    // bound value, then shifted the same way, so tapping the first cell sends 1.
                    intent.putExtra(GameActivity.PUZZLE_IMAGE, holder.getAdapterPosition() + 1);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // This fixed count matches the 24 puzzle drawables, so adding cells needs a matching
            // ga_th_puzzle_N drawable for each new one.
            return 24;
        }
    }
}
