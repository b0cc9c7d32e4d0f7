package render;

/** The view a renderer draws for: its redraw mode and its decoded frames. */
public interface RenderListener {
    void setRenderMode(int renderMode);

    /** Uploads the newest decoded frame into the Y, U and V textures; 0 when there is none. */
    int onDrawFrame(int textureY, int textureU, int textureV);
}
