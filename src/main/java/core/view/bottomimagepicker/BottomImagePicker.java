/*
 * Builder writes the listener, the framed Uri and the peek height straight into one picker
 * instance, and show adds it under a fixed tag. onCreateView first fills images from MediaStore.
 * The grid's adapter and click listener both index that same list, so a grid position is a list
 * index. onStart then sets the peek height on the sheet, once the dialog exists.
 */
package core.view.bottomimagepicker;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import core.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the device's pictures, newest first; a tap hands the picture's Uri to the
 * listener and closes the sheet.
 */
public class BottomImagePicker extends BottomSheetDialogFragment {

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    /**
     * Called with the tapped picture's Uri; it is set only through Builder.
     */
    private OnImageSelectedListener onImageSelectedListener;
    private Uri selectedUri;
    /**
     * PEEK_HEIGHT_AUTO leaves the collapsed height to BottomSheetBehavior unless Builder sets a
     * pixel value.
     */
    private int peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO;
    private final List<Uri> images = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_picker, container, false);
        // Loaded before the adapter is set, so getCount already sees the full list.
        loadImages();

        GridView grid = view.findViewById(R.id.bottom_picker_grid);
        // Shown instead of the grid when images is empty, as when the query returned null or found
        // no pictures.
        grid.setEmptyView(view.findViewById(R.id.bottom_picker_empty));
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onImageSelectedListener.onImageSelected(images.get(position));
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's views exist only once it is shown, so the sheet frame inside
        // BottomSheetDialog is looked up here and not in onCreateView.
        View sheet = getDialog().findViewById(android.support.design.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(sheet).setPeekHeight(peekHeight);
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "BottomImagePicker");
    }

    private void loadImages() {
        // Cleared first so that a view created again does not list each picture twice.
        images.clear();
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The query gives null when no media provider answers.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Column 0 is the only one asked for, _ID; an id of 42 gives the images' content Uri
            // with "/42" appended.
            images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
        }
        cursor.close();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Uri getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is; only a new one is inflated from
            // bottom_picker_item.
            ImageView image = (ImageView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_picker_item, parent, false));
            Uri uri = images.get(position);
            // parseId reads the id back from the Uri built in loadImages, e.g. 42, to fetch its
            // small MINI_KIND thumbnail.
            image.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(parent.getContext().getContentResolver(),
                    ContentUris.parseId(uri), MediaStore.Images.Thumbnails.MINI_KIND, null));
            // The picture chosen last time gets a frame.
            image.setSelected(uri.equals(selectedUri));
            return image;
        }
    }

    public static class Builder {

        /**
         * create hands back this very instance, not a copy, so every setter changes the picker
         * that is returned.
         */
        private final BottomImagePicker picker = new BottomImagePicker();

        // The sheet takes its context from the activity it is shown in.
        public Builder(Context context) {
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener listener) {
            picker.onImageSelectedListener = listener;
            return this;
        }

        public Builder setSelectedUri(Uri uri) {
            picker.selectedUri = uri;
            return this;
        }

        public Builder setPeekHeight(int peekHeight) {
            picker.peekHeight = peekHeight;
            return this;
        }

        public BottomImagePicker create() {
            return picker;
        }
    }
}
