package com.lorrilio.stickercreator.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.LineBackgroundSpan;

public final class RoundedBackgroundSpan implements LineBackgroundSpan {
   private float padding;
   private final float radius;
   private final Paint rectPaint;
   private final Paint pathPaint;
   private final Path path;
   private int color;
   private float prevWidth;
   private float prevLeft;
   private float prevRight;
   private float prevBottom;
   private float prevTop;
   private boolean prevEmpty;
   private final RectF rect;

   public final void setColor(int value) {
      this.color = value;
   }

   public final void setPadding(float value) {
      this.padding = value;
   }



   public RoundedBackgroundSpan(int color, float padding, float radius) {
      this.rectPaint = new Paint();
      this.pathPaint = new Paint();
      this.path = new Path();
      this.prevWidth = -1.0F;
      this.prevLeft = -1.0F;
      this.prevRight = -1.0F;
      this.prevBottom = -1.0F;
      this.prevTop = -1.0F;
      this.prevEmpty = true;
      this.rect = new RectF();
      this.color = color;
      this.padding = padding;
      this.radius = radius;
   }

   @Override
   public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
      this.rectPaint.setColor(this.color);
      this.pathPaint.setColor(this.color);
      // Example: text measuring 100 px with padding 10 gives a block width of 120.
      float width = StaticLayout.getDesiredWidth(text, start, end, new TextPaint(paint)) + this.padding * 2f;
      // The block is centred in 0..right: with right 300 and width 120, rectLeft is 90 and
      // rectRight is 210.
      float rectLeft = (right - width) / 2f;
      float rectRight = right - rectLeft;
      this.rect.set(rectLeft, top, rectRight, bottom);
      boolean isEmpty;
      kotlin.text.Regex newlines = new kotlin.text.Regex("\n");
      CharSequence lineText = text.subSequence(start, end);
      // A line counts as empty when nothing is left after newlines are removed, so a blank line
      // draws nothing and breaks the join with the next line.
      if (newlines.replace(lineText.toString(), "").length() == 0) {
         isEmpty = true;
      } else {
         isEmpty = false;
      }

      if (!isEmpty) {
         // The joined path is used only when this is not the first line and the previous line was
         // drawn.
         if (lnum != 0 && !this.prevEmpty) {
            this.path.reset();
            float widthDiff = width - this.prevWidth;
            // Shoulder offset: its size is half of the smaller of 2·radius and half the width
            // change, and its sign is opposite to that change. Example: width 120 after 80 with
            // radius 8 gives min(16, 20) / 2 = 8, so the offset is −8.
            float offset = -Math.signum(widthDiff) * Math.min(this.radius * 2f, Math.abs(widthDiff / 2f)) / 2f;
            if (!this.prevEmpty) {
               // The path starts on the previous block's left edge, one radius above its bottom,
               // then curves out to this line's top.
               this.path.moveTo(this.prevLeft, this.prevBottom - this.radius);
               this.path.cubicTo(this.prevLeft, this.prevBottom - this.radius, this.prevLeft, this.rect.top, this.prevLeft + offset, this.rect.top);
            } else {
               this.path.moveTo(this.rect.left, this.rect.top);
            }

            // This runs down the current block's left side, along its rounded bottom, and up its
            // right side back to the top edge.
            this.path.lineTo(this.rect.left - offset, this.rect.top);
            this.path.cubicTo(this.rect.left - offset, this.rect.top, this.rect.left, this.rect.top, this.rect.left, this.rect.top + this.radius);
            this.path.lineTo(this.rect.left, this.rect.bottom - this.radius);
            this.path.cubicTo(this.rect.left, this.rect.bottom - this.radius, this.rect.left, this.rect.bottom, this.rect.left + this.radius, this.rect.bottom);
            this.path.lineTo(this.rect.right - this.radius, this.rect.bottom);
            this.path.cubicTo(this.rect.right - this.radius, this.rect.bottom, this.rect.right, this.rect.bottom, this.rect.right, this.rect.bottom - this.radius);
            this.path.lineTo(this.rect.right, this.rect.top + this.radius);
            this.path.cubicTo(this.rect.right, this.rect.top + this.radius, this.rect.right, this.rect.top, this.rect.right + offset, this.rect.top);
            // This returns along the previous block's right side and bottom, so the fill covers
            // the gap where the two lines meet.
            this.path.lineTo(this.prevRight - offset, this.rect.top);
            if (!this.prevEmpty) {
               this.path.cubicTo(this.prevRight - offset, this.rect.top, this.prevRight, this.rect.top, this.prevRight, this.prevBottom - this.radius);
               this.path.cubicTo(this.prevRight, this.prevBottom - this.radius, this.prevRight, this.prevBottom, this.prevRight - this.radius, this.prevBottom);
               this.path.lineTo(this.prevLeft + this.radius, this.prevBottom);
               this.path.cubicTo(this.prevLeft + this.radius, this.prevBottom, this.prevLeft, this.prevBottom, this.prevLeft, this.rect.top - this.radius);
            } else {
               this.path.moveTo(this.rect.left, this.rect.top);
            }

            this.path.close();
            canvas.drawPath(this.path, this.pathPaint);
         } else {
            // A line that is first or follows an empty line stands alone as a rounded rectangle.
            canvas.drawRoundRect(this.rect, this.radius, this.radius, this.rectPaint);
         }
      }

      // These are saved even for an empty line, so the next call knows it must not join.
      this.prevWidth = width;
      this.prevLeft = this.rect.left;
      this.prevRight = this.rect.right;
      this.prevBottom = this.rect.bottom;
      this.prevTop = this.rect.top;
      this.prevEmpty = isEmpty;
   }

}
