// Stand-in for uCrop's crop screen (see UCrop.java): shows the source image under the title, and "Crop" cuts the
// largest centred part of the given aspect ratio, writes it to the output Uri in the given format and quality, and
// returns it; back returns nothing.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(UCrop.Options.EXTRA_TITLE));
        title.setBackgroundColor(intent.getIntExtra(UCrop.Options.EXTRA_TOOLBAR_COLOR, 0xFF000000));
        title.setTextColor(intent.getIntExtra(UCrop.Options.EXTRA_WIDGET_COLOR, 0xFFFFFFFF));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        ImageView image = new ImageView(this);
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // decodeFile reads only the Uri's path, so a content Uri gives null here and ends in
        // RESULT_ERROR, while uCrop also reads content Uris.
        source = input == null ? null : BitmapFactory.decodeFile(input.getPath());
        image.setImageBitmap(source);
        layout.addView(title);
        layout.addView(crop);
        layout.addView(image);
        setContentView(layout);
    }

    /**
     * The frame is fixed, unlike uCrop, where the user moves and scales it: e.g. 4000x3000 at 1:1
     * keeps 3000x3000 from x 500.
     */
    private void crop() {
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (source == null) throw new IOException("The image can't be read");
            float ratio = intent.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0) / intent.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 1);
            int width = source.getWidth(), height = source.getHeight();
            if (ratio > 0 && width > height * ratio) width = Math.round(height * ratio);
            else if (ratio > 0) height = Math.round(width / ratio);
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            String format = intent.getStringExtra(UCrop.Options.EXTRA_FORMAT);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                        intent.getIntExtra(UCrop.Options.EXTRA_QUALITY, 90), out);
            }
            // Only the output Uri goes back, while uCrop's result also carries the crop's size,
            // offsets and aspect ratio.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
