package com.sydetec.droid.common.maps.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.sydetec.droid.util.AppContextHolder;

/**
 * The info window of a map marker, on a layout of the app's: the marker's title and up to three
 * lines of its snippet (one per line of text).
 */
public class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {
    private final int layout;
    private final int titleId;
    private final int[] snippetIds;

    public MarkerInfoAdapter(int layout, int titleId, int snippet1Id, int snippet2Id, int snippet3Id) {
        this.layout = layout;
        this.titleId = titleId;
        this.snippetIds = new int[] {snippet1Id, snippet2Id, snippet3Id};
    }

    /** Keeps the map's own window frame; only the contents are the app's. */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = LayoutInflater.from(AppContextHolder.get()).inflate(layout, null);
        ((TextView) view.findViewById(titleId)).setText(marker.getTitle());
        String[] lines = marker.getSnippet() == null ? new String[0] : marker.getSnippet().split("\n");
        for (int i = 0; i < snippetIds.length; i++) {
            TextView line = (TextView) view.findViewById(snippetIds[i]);
            line.setText(i < lines.length ? lines[i] : "");
            line.setVisibility(i < lines.length ? View.VISIBLE : View.GONE);
        }
        return view;
    }
}
