// Stand-in for ML Kit's TextRecognizer: hands the picture on to Debian's tesseract
// (`tesseract <picture> stdout`) off the main thread. Paragraphs become blocks, their lines the
// lines and their words the elements. A run that fails fails the Task.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TextRecognizer {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        return Tasks.call(EXECUTOR, () -> read(image.getBytes()));
    }

    /** Nothing is held per client here: the runs share one thread. */
    public void close() {
    }

    private static Text read(byte[] picture) throws IOException, InterruptedException {
        File file = File.createTempFile("ocr", ".img");
        try {
            Files.write(file.toPath(), picture);
            Process tesseract = new ProcessBuilder("tesseract", file.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (tesseract.waitFor() != 0) {
                throw new IOException("tesseract failed with exit code " + tesseract.exitValue());
            }
            List<Text.TextBlock> blocks = new ArrayList<>();
            for (String paragraph : text.split("\\n\\s*\\n")) {
                List<Text.Line> lines = new ArrayList<>();
                for (String line : paragraph.split("\\n")) {
                    List<Text.Element> elements = new ArrayList<>();
                    for (String word : line.trim().split("\\s+")) {
                        if (!word.isEmpty()) {
                            elements.add(new Text.Element());
                        }
                    }
                    if (!elements.isEmpty()) {
                        lines.add(new Text.Line(elements));
                    }
                }
                if (!lines.isEmpty()) {
                    blocks.add(new Text.TextBlock(lines));
                }
            }
            return new Text(text, blocks);
        } finally {
            file.delete();
        }
    }
}
