package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Replacement for ImageSelector 1.x's picker (com.yuyh.imgsel, not served here), written from the app's callers:
 * a grid of the image files found in the device's Pictures folder (newest first, subfolders included), with
 * its UI built in code from the ImgSelConfig. Single select returns the tapped image at once; multi select
 * toggles up to maxNum images and returns them with the confirm button. The chosen paths come back as the
 * String ArrayList extra "result" with RESULT_OK; back or the back icon returns RESULT_CANCELED.
 */
public class ImgSelActivity extends Activity {
    public static final String INTENT_RESULT = "result";
    private static final String EXTRA_CONFIG = "config";

    private ImgSelConfig config;
    private final List<String> images = new ArrayList<>();
    /**
     * Each launch starts with nothing chosen: rememberSelected is not read, whereas ImageSelector
     * restores the last selection when it is set.
     */
    private final ArrayList<String> chosen = new ArrayList<>();
    private Button confirm;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class).putExtra(EXTRA_CONFIG, config), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ImgSelConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config.statusBarColor != 0) getWindow().setStatusBarColor(config.statusBarColor);
        // Only files under the public Pictures folder are listed, whereas ImageSelector queries
        // the media store for all images and groups them by folder.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(images, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.titleBgColor);
        ImageView back = new ImageView(this);
        if (config.backResId != 0) back.setImageResource(config.backResId);
        back.setPadding(dip(12), dip(12), dip(12), dip(12));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, dip(48), dip(48));
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = new Button(this);
        confirm.setBackgroundColor(config.btnBgColor);
        confirm.setTextColor(config.btnTextColor);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chosen.isEmpty()) finishWith(chosen);
            }
        });
        confirm.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        bar.addView(confirm, ViewGroup.LayoutParams.WRAP_CONTENT, dip(48));
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, dip(48));
        updateConfirm();

        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有找到图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            final GridView grid = new GridView(this);
            grid.setNumColumns(3);
            grid.setAdapter(new ImagesAdapter());
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(images.get(position));
                    ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
                }
            });
            root.addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) collect(f);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")
                    || name.endsWith(".webp") || name.endsWith(".bmp")) images.add(f.getAbsolutePath());
        }
    }

    private void pick(String path) {
        if (!config.multiSelect) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
        } else if (chosen.contains(path)) {
            chosen.remove(path);
        } else if (chosen.size() >= config.maxNum) {
            Toast.makeText(this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            chosen.add(path);
        }
        updateConfirm();
    }

    private void updateConfirm() {
        confirm.setText("确定(" + chosen.size() + "/" + config.maxNum + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_RESULT, paths));
        finish();
    }

    private int dip(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class ImagesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImgSelActivity.this);
                ImageView image = new ImageView(ImgSelActivity.this) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image);
                TextView mark = new TextView(ImgSelActivity.this);
                mark.setText("✓");
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                mark.setBackgroundColor(0xFF1AAD19);
                cell.addView(mark, new FrameLayout.LayoutParams(dip(24), dip(24), Gravity.TOP | Gravity.END));
            }
            String path = images.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            // The tag sits on the cell: an image loader such as Glide keeps its own tag on the ImageView.
            if (!path.equals(cell.getTag())) {
                cell.setTag(path);
                config.loader.displayImage(ImgSelActivity.this, path, image);
            }
            cell.getChildAt(1).setVisibility(chosen.contains(path) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
