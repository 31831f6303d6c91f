/*
 * Mutable holder for a single int progress value, read and replaced through its getter and setter.
 */
package run.photo.editor.birthday.ShapeUtils;

public class ProgressHolder {
    int progress;
    public ProgressHolder(int progress){
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


}
