package mesh;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A square of the given half size, centred on the origin: interleaved x, y, z, u, v vertices and
 * one triangle index list.
 */
public final class MeshBuffers {
    public final FloatBuffer vertices;
    public final ShortBuffer[] indexBuffers;
    public final int[] indexCounts;

    public MeshBuffers(float size) {
        float[] data = {
                -size, -size, 0f, 0f, 1f,
                size, -size, 0f, 1f, 1f,
                size, size, 0f, 1f, 0f,
                -size, size, 0f, 0f, 0f,
        };
        vertices = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(data).position(0);
        short[] indices = {0, 1, 2, 0, 2, 3};
        ShortBuffer indexBuffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        indexBuffer.put(indices).position(0);
        indexBuffers = new ShortBuffer[]{indexBuffer};
        indexCounts = new int[]{indices.length};
    }
}
