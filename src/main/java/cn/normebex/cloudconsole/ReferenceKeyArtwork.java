/*
 * Builds the on-screen view of one reference control from its JSON. The view has an image layer, a
 * thumb layer for joystick and gamepad_stick types, optional text labels, and a glow shown while
 * selected. show switches between normal and pressed artwork through chains of style-key
 * fallbacks, and it splits compound stick images into a base layer and a moving centre layer.
 * stick moves the thumb, and direction swaps in per-direction images for non-stick controls.
 * Images load through Glide, with the remote SDK image prefix redirected to a bundled asset when
 * one exists.
 */
package cn.normebex.cloudconsole;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONObject;

/** One reference control rendered as base/normal/active SDK artwork, labels, and interaction state. */
final class ReferenceKeyArtwork extends FrameLayout {
    final JSONObject key, style;
    final ImageView image;
    final ImageView thumb;
    final View feedback;
    /**
     * Last state passed to show.
     */
    boolean pressed;
    /**
     * Identity map, so each label view is its own key regardless of equals; the values are pixel
     * text sizes captured at construction.
     */
    private final Map<TextView, Float> labelSizes = new IdentityHashMap<>();
    /**
     * Sources last loaded into image and thumb, compared to skip reloading the same source.
     */
    String current = "", thumbCurrent = "";

    ReferenceKeyArtwork(Context context, JSONObject key) {
        super(context);
        this.key = key;
        // style is never null: a key without a style object gets an empty one.
        this.style = key.optJSONObject("style") == null ? new JSONObject() : key.optJSONObject("style");
        setWillNotDraw(false);
        // The base image is a StickLayer too, so show can cut its centre out for compound stick
        // art.
        image = new StickLayer(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(-1, -1));
        String type = key.optString("type");
        String shape = style.optString("variant", "circular");
        if (type.equals("joystick") || type.equals("gamepad_stick")) {
            thumb = new StickLayer(context);
            thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(thumb, new LayoutParams(-1, -1, Gravity.CENTER));
        } else thumb = null;
        if (type.equals("kb-container")) {
            TextView caret = ReferenceUi.text(context, "‹", 30);
            caret.setGravity(Gravity.CENTER);
            addView(caret, new LayoutParams(-1, -1));
            setBackground(ReferenceUi.bg(0x99253f55, 0x99172a42, 5, 0xff4b728a));
        } else if (type.equals("radial")) {
            addView(new ReferenceUi.Icon(context, "radial"), new LayoutParams(-1, -1));
        } else if (normal().isEmpty()) {
            setBackground(ReferenceUi.bg(0x552d4c67, 0x55193650,
                    shape.equals("rectangle") ? 0 : shape.equals("rounded-rectangle") ? 12 : 100, 0xff91a8ba));
        }
        // The centre label is skipped when its text equals labelTips, so the same text is not
        // shown twice; its font size is at least 8.
        if (style.optBoolean("showLabel", true) && !type.equals("kb-container") && !key.optString("label", "").equals(key.optString("labelTips", ""))) {
            TextView label = ReferenceUi.text(context, key.optString("label", ""),
                    Math.max(8, style.optInt("fontSize", 12)));
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(-1, -1));
        }
        String tip = key.optString("labelTips", "");
        if (!tip.isEmpty()) {
            TextView top = ReferenceUi.text(context, tip, 9);
            top.setTextColor(0xffffffff);
            top.setGravity(Gravity.TOP | Gravity.RIGHT);
            addView(top, new LayoutParams(-1, -2, Gravity.TOP));
        }
        // The bottom-right tip falls back to ReferenceLayout.mappingLabel for this key.
        String br = key.optString("labelTipsBR", ReferenceLayout.mappingLabel(key));
        if (!br.isEmpty()) {
            TextView bottom = ReferenceUi.text(context, br, 9);
            bottom.setTextColor(0xffffffff);
            bottom.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            addView(bottom, new LayoutParams(-1, -2, Gravity.BOTTOM));
        }
        // The glow is oval for sticks, circular variants and normal artwork whose name contains
        // _round_, and a rounded rectangle otherwise. It is added after the labels, so it draws
        // above them.
        feedback = new Glow(context, thumb != null || shape.equals("circular") || normal().contains("_round_"));
        feedback.setVisibility(INVISIBLE);
        addView(feedback, new LayoutParams(-1, -1));
        // Must run after feedback is assigned, because show calls select.
        show(false);
        // Remember each label's initial pixel size so it can be rescaled with the viewport.
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof TextView) {
                TextView view = (TextView) getChildAt(i);
                labelSizes.put(view, view.getTextSize());
            }
    }

    /**
     * Example: a 1704x786 viewport gives a ratio of 2, and a key scale of 0.5 then gives a factor
     * of 4, so a 12px label becomes 48px. Sizes always derive from the captured originals, so
     * repeated calls don't compound. Zero or negative dimensions are ignored.
     */
    void setLabelViewport(float width, float height) {
        if (width <= 0 || height <= 0) return;
        // Scale relative to the 852x393 reference viewport, compensating for the key's own scale.
        float ratio = Math.min(width / 852f, height / 393f);
        float factor = ratio / ReferenceLayout.scale(key);
        for (Map.Entry<TextView, Float> entry : labelSizes.entrySet())
            entry.getKey().setTextSize(TypedValue.COMPLEX_UNIT_PX, entry.getValue() * factor);
    }

    /**
     * Let the view's alpha apply to the whole drawn control at once instead of to each child
     * separately; {@link #draw(Canvas)} renders into a single alpha layer.
     */
    @Override
    protected boolean onSetAlpha(int alpha) {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Full opacity draws directly and zero alpha draws nothing. A partial alpha renders all
        // children into one offscreen layer, so overlapping parts don't show through each other.
        int alpha = Math.round(getAlpha() * 255f);
        if (alpha == 255) {
            super.draw(canvas);
            return;
        }
        if (alpha == 0) return;
        int checkpoint = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), alpha);
        try {
            super.draw(canvas);
        } finally {
            // Restoring in finally keeps the canvas save stack balanced even if a child draw
            // throws.
            canvas.restoreToCount(checkpoint);
        }
    }

    /**
     * Reads mapping.target.stick. A missing mapping, target or field gives left, and L is
     * normalised to left. Any other value is returned as is, and only exactly left selects the
     * left-side images in normal and show.
     */
    private String side() {
        JSONObject mapping = key.optJSONObject("mapping"), target = mapping == null ? null : mapping.optJSONObject("target");
        String value = target == null ? "left" : target.optString("stick", "left");
        return value.equals("L") ? "left" : value;
    }

    /**
     * The joystick type reads only stickBackgroundImage. Other types try backgroundImage, then
     * stickBackgroundImage, then the side-specific stick image, and get an empty string when none
     * is set.
     */
    private String normal() {
        if (key.optString("type").equals("joystick")) return style.optString("stickBackgroundImage", "");
        return style.optString("backgroundImage", style.optString("stickBackgroundImage",
                style.optString(side().equals("left") ? "stickLeftBackgroundImage" : "stickRightBackgroundImage", "")));
    }

    void show(boolean active) {
        pressed = active;
        select(active);
        String src;
        // The pressed chain ends in the normal image, so a control with no pressed artwork keeps
        // its normal look.
        if (active)
            src = style.optString("backgroundImagePressed", style.optString("stickBackgroundImageActive",
                    style.optString(side().equals("left") ? "stickLeftBackgroundImageActive" : "stickRightBackgroundImageActive", normal())));
        else src = normal();
        // Only stick controls whose source is a compound 3a_stick image are split: the base layer
        // draws part 1 and the thumb draws part 2 of the same picture.
        boolean compound = thumb != null && compoundStick(src);
        ((StickLayer) image).part = compound ? 1 : 0;
        ((StickLayer) image).centerColor = (src.endsWith("_on.png") ? 0x80 : src.contains("_wsad_") ? 0x3e : 0x40) << 24;
        showImage(src);
        if (thumb != null) {
            String zone = style.optString("zoneBackgroundImage", "");
            // gamepad_stick always overlays the compound centre, while joystick does so only when
            // it has no zone image. Otherwise the thumb shows the zone image at 58% scale.
            boolean overlay = compound && (key.optString("type").equals("gamepad_stick") || zone.isEmpty());
            String thumbSrc = overlay ? src : zone;
            ((StickLayer) thumb).part = overlay ? 2 : 0;
            thumb.setScaleX(overlay ? 1f : .58f);
            thumb.setScaleY(overlay ? 1f : .58f);
            if (!thumbSrc.equals(thumbCurrent)) {
                thumbCurrent = thumbSrc;
                load(thumb, thumbSrc);
            }
            // Releasing recentres the thumb.
            if (!active) stick(0, 0);
        }
    }

    void select(boolean selected) {
        feedback.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    void stick(float x, float y) {
        if (thumb == null) return;
        // Input is clamped to -1..1 and the travel is 20% of the shorter side. On a 200x100 view,
        // for example, x=2 clamps to 1 and moves the thumb 20px right.
        float travel = Math.min(getWidth(), getHeight()) * .20f;
        thumb.setTranslationX(Math.max(-1f, Math.min(1f, x)) * travel);
        thumb.setTranslationY(Math.max(-1f, Math.min(1f, y)) * travel);
    }

    /**
     * Stick controls ignore this call. A non-empty name such as left selects the style key
     * imageLeft, falling back to the normal artwork.
     */
    void direction(String directions) {
        if (thumb != null) return;
        String suffix = directions.isEmpty() ? "" : "image" + Character.toUpperCase(directions.charAt(0)) + directions.substring(1);
        showImage(style.optString(suffix, normal()));
    }

    void showImage(String source) {
        // Skips the Glide request when the source is unchanged.
        if (source.equals(current)) return;
        current = source;
        load(image, source);
    }

    @SuppressWarnings("CheckResult")
    private void load(ImageView target, String source) {
        // An empty source cancels any pending Glide load into the view and clears its drawable.
        if (source.isEmpty()) {
            Glide.with(this).clear(target);
            target.setImageDrawable(null);
            return;
        }
        // Loads at original size with no transformation, leaving the scaling to the view's
        // FIT_CENTER.
        Glide.with(this).load(ReferenceKeyArtwork.source(getContext(), source))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .dontTransform()
                .into(target);
    }

    /**
     * Matches names ending in 3a_stick_ followed by wsad, left or right, then _off.png or _on.png.
     */
    static boolean compoundStick(String src) {
        return src.matches(".*3a_stick_(wsad|left|right)_(off|on)\\.png");
    }

    /** Uses the bundled asset copy of an SDK image when one exists, otherwise the URL itself. */
    static Object source(Context context, String source) {
        String remote = "https://sdk.everylinks.com/virtual-controller-sdk/public/images/keyboard/";
        // Only URLs under the SDK image prefix are redirected. The asset is opened just to test
        // that it exists and is closed at once; if opening fails, the URL itself is returned.
        if (source.startsWith(remote)) {
            String asset = "console_v111_artwork/" + source.substring(remote.length());
            try (InputStream ignored = context.getAssets().open(asset)) {
                return "file:///android_asset/" + asset;
            } catch (IOException ignored) {
            }
        }
        return source;
    }

    /**
     * Draws one part of a compound stick image: the whole image, the base with its centre
     * covered and cut out, or only the circular centre.
     */
    static final class StickLayer extends ImageView {
        int part; // 0 whole image, 1 base with the centre cut out, 2 centre only.
        int centerColor;
        final Path mask = new Path();
        final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);

        StickLayer(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int checkpoint = canvas.save();
            if (part != 0) {
                // The base cut-out uses 30% of the shorter side and the centre uses 27.5%, so the
                // drawn centre sits just inside the hole. On a 100px view the radii are 30px and
                // 27.5px.
                float radius = Math.min(getWidth(), getHeight()) * (part == 1 ? .300f : .275f);
                mask.reset();
                mask.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
                if (part == 1) {
                    // Fill the centre with a flat colour, then keep the image out of it.
                    fill.setColor(centerColor);
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fill);
                    canvas.clipOutPath(mask);
                } else canvas.clipPath(mask);
            }
            super.onDraw(canvas);
            // Restoring the saved count undoes the clip, so it doesn't affect later drawing.
            canvas.restoreToCount(checkpoint);
        }
    }

    /**
     * Selection ring drawn as four strokes on the same inset rectangle, from wide and faint to
     * narrow and strong. Their widths are 7, 5, 3 and 1 with alphas 18, 35, 75 and 220, all inset
     * 4px from the edges.
     */
    static final class Glow extends View {
        final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        final boolean circular;

        Glow(Context context, boolean circular) {
            super(context);
            this.circular = circular;
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            p.setStyle(Paint.Style.STROKE);
            p.setColor(0xff21d5ed);
            RectF rect = new RectF(4, 4, getWidth() - 4, getHeight() - 4);
            int[] alpha = {18, 35, 75, 220};
            for (int i = 0; i < 4; i++) {
                p.setAlpha(alpha[i]);
                p.setStrokeWidth(7 - i * 2);
                if (circular) canvas.drawOval(rect, p);
                else canvas.drawRoundRect(rect, 8, 8, p);
            }
        }
    }
}
