/*
 * Builds a two-column, vertically scrolling staggered grid of the thumbnails in
 * Utility.twoRowColoumnThumbs, bound through RecyclerViewAdapter with the hosting activity. While
 * building it, the fragment writes 2 into the shared Utility.FRAGMENT_POSITION.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DoubleRowCollageFragment extends Fragment{

    private RecyclerView mRecyclerView;
    private StaggeredGridLayoutManager mGridLayoutManager;
    private RecyclerViewAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.girlfragmentrecycler,container,false);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.girlRecycler);
        mGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // This runs on every view creation. The shared value therefore names whichever grid
        // fragment built its view last, which is not necessarily the one on screen.
        Utility.FRAGMENT_POSITION = 2;
        mAdapter = new RecyclerViewAdapter(getActivity(),Utility.twoRowColoumnThumbs);

        mRecyclerView.setAdapter(mAdapter);

        return v;
    }
}
