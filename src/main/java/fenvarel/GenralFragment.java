/*
 * Shows one category of tones as a collapsed expandable list. onCreateView builds the data through
 * getListRecycleData before attaching the adapter, so setIndex must be called before the view is
 * created for the category to apply. Each header starts with a single hidden child row that
 * carries the header's display name. Pausing the fragment pauses the shared MediaPlayer, and
 * resuming clears the adapter's playing marker and rebinds every row.
 */
package fenvarel;

import fenvarel.sql.RingtoneHelper;
import fenvarel.utils.SeparatorDecoration;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GenralFragment extends Fragment {

    public RecyclerView recyclerview;
    public ExpandableRecyclerViewAdapter recycleAdapterRegular;
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;
    RingtoneHelper songHelper;
    int category = 0;

    /**
     * Stores the index plus one, so index 0 queries category "1"; without a call the category
     * stays 0.
     */
    public void setIndex(int indexForCategory) {
        category = indexForCategory + 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_list_view, container, false);
        recyclerview = view.findViewById(R.id.recyclerView);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        getListRecycleData();
        recyclerview.setAdapter(recycleAdapterRegular);
        recyclerview.addItemDecoration(new SeparatorDecoration(Color.LTGRAY, 1));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing rather than stopping keeps the player prepared, while the onResume reset makes
        // headers show the play icon again.
        MainActivity.mediaPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the shared marker and rebinding makes the headers redraw their icons from the
        // player's current state.
        ExpandableRecyclerViewAdapter.ringtone = "";
        recycleAdapterRegular.notifyDataSetChanged();
        Log.d("Log", "" + category);
    }


    private void getListRecycleData() {
        songHelper = new RingtoneHelper(getContext());
        listDataHeader = songHelper.getShowNameByCat(category + "");
        List<String> childToAll = new ArrayList<String>();
        childToAll.add("child");
        listDataChild = new HashMap<String, List<String>>();

        // Each resource name of the category maps to the same one-element list instance; this
        // relies on the name list matching the header list index by index.
        for (int i = 0; i < listDataHeader.size(); i++) {
            List<String> names = songHelper.getNameByCat(category + "");
            String key = names.get(i);
            listDataChild.put(key, childToAll);
        }
        List<ExpandableRecyclerViewAdapter.Item> data = new ArrayList<ExpandableRecyclerViewAdapter.Item>();
        ExpandableRecyclerViewAdapter.Item header;
        // Headers are added with their child already hidden, so the adapter starts with only
        // header rows, and its expanded and ringtoneSet arrays take the header count as their
        // length.
        for (int i = 0; i < listDataHeader.size(); i++) {
            header = new ExpandableRecyclerViewAdapter.Item(ExpandableRecyclerViewAdapter.HEADER, listDataHeader.get(i));
            header.invisibleChildren = new ArrayList<ExpandableRecyclerViewAdapter.Item>();
            header.invisibleChildren.add(new ExpandableRecyclerViewAdapter.Item(ExpandableRecyclerViewAdapter.CHILD, listDataHeader.get(i)));
            data.add(header);
        }
        // The cast requires the hosting activity to be MainActivity, which the adapter uses for
        // showAd.
        recycleAdapterRegular = new ExpandableRecyclerViewAdapter((MainActivity) getActivity(), data);
    }

}
