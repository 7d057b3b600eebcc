// Stand-in for ML Kit's recognized Text: the whole text and its blocks, lines and elements.
// Tesseract's plain output has no boxes, so corner points and bounding boxes are null.
package com.google.mlkit.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class Text {
    private final String text;
    private final List<TextBlock> blocks;

    Text(String text, List<TextBlock> blocks) {
        this.text = text;
        this.blocks = blocks;
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return blocks;
    }

    public abstract static class Part {
        private final String text;

        Part(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public Point[] getCornerPoints() {
            return null;
        }

        public Rect getBoundingBox() {
            return null;
        }
    }

    public static class TextBlock extends Part {
        private final List<Line> lines;

        TextBlock(String text, List<Line> lines) {
            super(text);
            this.lines = lines;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line extends Part {
        private final List<Element> elements;

        Line(String text, List<Element> elements) {
            super(text);
            this.elements = elements;
        }

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element extends Part {
        Element(String text) {
            super(text);
        }
    }
}
