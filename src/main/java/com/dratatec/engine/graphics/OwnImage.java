/*
 * Holds one texture and the quad used to draw it, as direct native-order float buffers for corner
 * positions, texture coordinates, an RGBA color multiplier and an RGB tint, all passed to
 * OwnGraphics.drawBuffers. Every constructor goes through initFromTextureInfo, which reads the
 * texture id and size and builds the buffers that the update methods later compare against. Each
 * draw method writes color and tint into the arrays, recomputes texture coordinates and corner
 * positions, and then draws. Buffers are replaced only when their arrays changed or when a method
 * always rebuilds them. Corners and texture coordinates share the order TL, BL, BR, TR, so each
 * corner matches its texture coordinate.
 */
package com.dratatec.engine.graphics;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.LinkedList;

public class OwnImage {
    public enum ImagePoint {
        UPPER_LEFT, UPPER_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT
    }

    /**
     * Gives each bitmap-built image its own pool key; post-increment makes the first key end in 0,
     * the next in 1.
     */
    private static int instanceCounter = 0;
    public static HashMap<Integer, LinkedList<float[]>> floatArrayCache = new HashMap<Integer, LinkedList<float[]>>();
    
    /**
     * Each buffer is replaced by a new one rather than overwritten, and position is reset to 0
     * after put so that reading starts at the first float.
     */
    protected FloatBuffer vertexBuffer;
    protected FloatBuffer colorBuffer;
    protected FloatBuffer tintBuffer;
    protected FloatBuffer texCoordBuffer;
    
    /**
     * Twelve floats, x, y, z for each corner in TL, BL, BR, TR order; new corner values are
     * compared against it element by element to decide whether vertexBuffer must be rebuilt.
     */
    protected float[] vertices;
    /**
     * RGBA color on a 0-1 scale, written in place by the draw methods before the buffers are
     * rebuilt.
     */
    protected float[] colors;
    /**
     * RGB tint, copied into tintBuffer by initBuffers and by the rotated-quad methods that rebuild
     * color and tint.
     */
    protected float[] tint;
    protected float[] texCoords;
    
    protected int textureId;
    protected int width;
    protected int height;
    
    protected String source;
    
    /**
     * When true, drawClippedConditional and drawClippedAt ignore their color, tint and alpha
     * arguments and keep the last color and tint buffers.
     */
    public boolean transformed = false;
    
    /**
     * The pool's result is read as [texture id, width, height].
     */
    public OwnImage(String source) {
        this.source = source;
        this.initFromTextureInfo(OwnGLTexturePool.getInstance().loadTexture(source));
    }
    
    /**
     * source stays null for this constructor; the texture is registered under a generated key
     * instead.
     */
    public OwnImage(Bitmap bitmap) {
        int[] textureInfo = OwnGLTexturePool.getInstance().createTexture("anykey" + (instanceCounter++), bitmap);
        this.initFromTextureInfo(textureInfo);
    }
    
    /**
     * Uses the given texture info directly, without asking the pool.
     */
    public OwnImage(String source, int[] textureInfo) {
        this.source = source;
        this.initFromTextureInfo(textureInfo);
    }
    
    /**
     * Creates an image from the bitmap loaded for the given key, overriding its size.
     * @param source resource key for the image.
     * @param width width to use for the image.
     * @param height height to use for the image.
     */
    public OwnImage(String source, int width, int height) {
        // The overriding size is set after initFromTextureInfo, so the first vertices still use
        // the texture's size until an update method reads getWidth and getHeight again; texture
        // coordinates then divide by the overridden size.
        this(GraphicUtilities.getInstance2().loadBitmap(source));
        this.width = width;
        this.height = height;
    }
    
    public Bitmap loadBitmap() {
        return GraphicUtilities.getInstance2().loadBitmap(this.source);
    }
    
    public String getSource() {
        return this.source;
    }
    
    /**
     * Width and height must be set, and colors and tint filled, before initBuffers, because it
     * builds the quad from the size and copies both arrays. The defaults are opaque white (1, 1,
     * 1, 1) with zero tint.
     */
    private void initFromTextureInfo(int[] textureInfo) {
        this.textureId = textureInfo[0];
        this.width = textureInfo[1];
        this.height = textureInfo[2];
        this.colors = new float[]{1f, 1f, 1f, 1f};
        this.tint = new float[]{0f, 0f, 0f};
        initBuffers();
        initTexCoordBuffer();
    }
    
    /**
     * Covers the whole texture, one (u, v) pair per corner; the 8 floats take 32 bytes at 4 bytes
     * per float.
     */
    protected void initTexCoordBuffer() {
        this.texCoords = new float[]{
                0f, 0f,
                0f, 1f,
                1f, 1f,
                1f, 0f
        };
        
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(this.texCoords.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        
        this.texCoordBuffer = byteBuffer.asFloatBuffer();
        this.texCoordBuffer.put(this.texCoords);
        this.texCoordBuffer.position(0);
    }
    
    /**
     * The left and top edges are offset divided by the image size, and the right and bottom edges
     * are offset plus clip size divided by the image size. For example, width 200, offsetX 50 and
     * clipWidth 100 give u from 0.25 to 0.75.
     */
    protected void updateTexCoords(int offsetX, int offsetY, int clipWidth, int clipHeight) {
        // A negative clip size means the whole image in that direction.
        if (clipWidth < 0) {
            clipWidth = this.getWidth();
        }
        
        if (clipHeight < 0) {
            clipHeight = this.getHeight();
        }
        
        float[] newTexCoords = new float[]{
                offsetX * 1.0f / this.getWidth(), offsetY * 1.0f / this.getHeight(),
                offsetX * 1.0f / this.getWidth(), (offsetY + clipHeight) * 1.0f / this.getHeight(),
                (offsetX + clipWidth) * 1.0f / this.getWidth(), (offsetY + clipHeight) * 1.0f / this.getHeight(),
                (offsetX + clipWidth) * 1.0f / this.getWidth(), offsetY * 1.0f / this.getHeight()
        };
        
        // texCoords must already hold 8 values, which initTexCoordBuffer guarantees; the buffer is
        // rebuilt only if at least one value differs.
        boolean dirty = false;
        for (int i = 0; i < newTexCoords.length; i++) {
            if (this.texCoords[i] != newTexCoords[i]) {
                dirty = true;
                break;
            }
        }
        
        if (dirty) {
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(newTexCoords.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());

            this.texCoordBuffer = byteBuffer.asFloatBuffer();
            this.texCoordBuffer.put(newTexCoords);
            this.texCoordBuffer.position(0);
            this.texCoords = newTexCoords;
        }
    }
    
    /**
     * offsetX and offsetY are fractions of the spare space, from (size - clip) * offset. For
     * example, width 200, clipWidth 100 and offsetX 0.5 give u from 0.25 to 0.75. The vertical
     * edges follow the same rule with offsetY and clipHeight.
     */
    protected void updateTexCoordsScaled(float offsetX, float offsetY, int clipWidth, int clipHeight) {
        if (clipWidth < 0) {
            clipWidth = this.getWidth();
        }
        
        if (clipHeight < 0) {
            clipHeight = this.getHeight();
        }
        
        // An offset of 0 puts the clip at the left or top edge, and 1 puts it at the right or
        // bottom edge. For example, width 200, clipWidth 100 and offsetX 1 give (200 - 100) / 200
        // = 0.5 to 1.0.
        float[] newTexCoords = new float[]{
                ((this.getWidth() * offsetX) - (clipWidth * offsetX)) * 1.0f / this.getWidth(), ((this.getHeight() * offsetY) - (clipHeight * offsetY)) * 1.0f / this.getHeight(),
                ((this.getWidth() * offsetX) - (clipWidth * offsetX)) * 1.0f / this.getWidth(), ((this.getHeight() * offsetY) - (clipHeight * offsetY) + clipHeight) * 1.0f / this.getHeight(),
                ((this.getWidth() * offsetX) - (clipWidth * offsetX) + clipWidth) * 1.0f / this.getWidth(), ((this.getHeight() * offsetY) - (clipHeight * offsetY) + clipHeight) * 1.0f / this.getHeight(),
                ((this.getWidth() * offsetX) - (clipWidth * offsetX) + clipWidth) * 1.0f / this.getWidth(), ((this.getHeight() * offsetY) - (clipHeight * offsetY)) * 1.0f / this.getHeight()
        };
        
        boolean dirty = false;
        for (int i = 0; i < newTexCoords.length; i++) {
            if (this.texCoords[i] != newTexCoords[i]) {
                dirty = true;
                break;
            }
        }
        
        if (dirty) {
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(newTexCoords.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());

            this.texCoordBuffer = byteBuffer.asFloatBuffer();
            this.texCoordBuffer.put(newTexCoords);
            this.texCoordBuffer.position(0);
            this.texCoords = newTexCoords;
        }
    }
    
    /**
     * Builds an unplaced quad from (0, 0) to (width, height) at depth 0, and copies the current
     * color and tint arrays into their buffers.
     */
    protected void initBuffers() {
        // TL, BL, BR, TR
        this.vertices = new float[]{
                    0,              0,              0.0f,
                    0,              this.getHeight(),   0.0f,
                    this.getWidth(),    this.getHeight(),   0.0f,
                    this.getWidth(),    0,              0.0f,
        };
        
        // Initialise the vertex buffer.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(this.vertices.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());

        this.vertexBuffer = byteBuffer.asFloatBuffer();
        this.vertexBuffer.put(this.vertices);
        this.vertexBuffer.position(0);
        
        // Initialise the color buffer.
        ByteBuffer byteBuffer2 = ByteBuffer.allocateDirect(this.colors.length * 4);
        byteBuffer2.order(ByteOrder.nativeOrder());
        
        this.colorBuffer = byteBuffer2.asFloatBuffer();
        this.colorBuffer.put(this.colors);
        this.colorBuffer.position(0);
        
        // Initialise the tint buffer.
        ByteBuffer byteBuffer3 = ByteBuffer.allocateDirect(this.tint.length * 4);
        byteBuffer3.order(ByteOrder.nativeOrder());
        
        this.tintBuffer = byteBuffer3.asFloatBuffer();
        this.tintBuffer.put(this.tint);
        this.tintBuffer.position(0);
    }
    
    /**
     * Places the unscaled, unrotated quad with its top-left corner at (x, y). For example, x 10, y
     * 20, width 64 and height 32 give corners (10, 20), (10, 52), (74, 52), (74, 20). The color
     * buffer is rebuilt only when colorDirty is set, and the tint buffer is never touched here.
     */
    protected void updateQuad(int x, int y, float depth, boolean colorDirty) {
        float[] newVertices = new float[]{
                x, y, depth,
                x, y + this.getHeight(), depth,
                x + this.getWidth(), y + this.getHeight(), depth,
                x + this.getWidth(), y, depth,
        };
        
        boolean dirtyVertices = false;
        for (int i = 0; i < newVertices.length; i++) {
            if (this.vertices[i] != newVertices[i]) {
                // vertices takes the new array as soon as the first difference is found, before
                // the buffer is rebuilt.
                this.vertices = newVertices;
                dirtyVertices = true;
                break;
            }
        }
        
        if (dirtyVertices) {
            // Initialise the vertex buffer.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(newVertices.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            
            this.vertexBuffer = byteBuffer.asFloatBuffer();
            this.vertexBuffer.put(newVertices);
            this.vertexBuffer.position(0);
        }
        
        if (colorDirty) {
            ByteBuffer byteBuffer2 = ByteBuffer.allocateDirect(this.colors.length * 4);
            byteBuffer2.order(ByteOrder.nativeOrder());
            
            this.colorBuffer = byteBuffer2.asFloatBuffer();
            this.colorBuffer.put(this.colors);
            this.colorBuffer.position(0);
        }
    }
    
    /**
     * Scales each corner about (originX, originY), rotates it about (centreX, centreY), then
     * shifts it by (x, y). A corner at cx becomes originX + (cx - originX) * scaleX; with width
     * 100, originX 50 and scaleX 2, the edges move to -50 and 150. Unlike the vertices, the color
     * and tint buffers are rebuilt on every call, so values the draw methods wrote into the arrays
     * always reach the buffers.
     */
    protected void updateRotatedQuad(int x, int y, float scaleX, float scaleY, int originX, int originY, int degrees, int centreX, int centreY, float depth) {
        PointF point0 = new PointF((originX + (-originX) * scaleX), (originY + (-originY) * scaleY));
        PointF point1 = new PointF((originX + (-originX) * scaleX), (originY + ((this.getHeight()) + (-originY)) * scaleY));
        PointF point2 = new PointF((originX + ((this.getWidth()) + (-originX)) * scaleX), (originY + ((this.getHeight()) + (-originY)) * scaleY));
        PointF point3 = new PointF((originX + ((this.getWidth()) + (-originX)) * scaleX), (originY + (-originY) * scaleY));

        // Sine and cosine come from OwnSinTable, looked up by whole degrees.
        float centrePointSin = OwnSinTable.getInstance().sin(degrees);
        float centrePointCos = OwnSinTable.getInstance().cos(degrees);
        
        // Rotate each corner about the centre point, using its unrotated coordinates.
        float rotatedX;
        // For example, if sin is 1 and cos is 0, a corner at (10, 0) around centre (0, 0) moves to
        // (0, 10).
        rotatedX = (point0.x - centreX) * centrePointCos - (point0.y - centreY) * centrePointSin + centreX;
        point0.y = (point0.x - centreX) * centrePointSin + (point0.y - centreY) * centrePointCos + centreY;
        point0.x = rotatedX;

        rotatedX = (point1.x - centreX) * centrePointCos - (point1.y - centreY) * centrePointSin + centreX;
        point1.y = (point1.x - centreX) * centrePointSin + (point1.y - centreY) * centrePointCos + centreY;
        point1.x = rotatedX;
        
        rotatedX = (point2.x - centreX) * centrePointCos - (point2.y - centreY) * centrePointSin + centreX;
        point2.y = (point2.x - centreX) * centrePointSin + (point2.y - centreY) * centrePointCos + centreY;
        point2.x = rotatedX;
        
        rotatedX = (point3.x - centreX) * centrePointCos - (point3.y - centreY) * centrePointSin + centreX;
        point3.y = (point3.x - centreX) * centrePointSin + (point3.y - centreY) * centrePointCos + centreY;
        point3.x = rotatedX;

        // The shift comes after rotation, so the origin and centre are measured from the image's
        // own top-left corner rather than from the screen.
        point0.x += x;
        point0.y += y;
        
        point1.x += x;
        point1.y += y;
        
        point2.x += x;
        point2.y += y;
        
        point3.x += x;
        point3.y += y;
        
        float[] newVertices = new float[]{
                point0.x, point0.y, depth,
                point1.x, point1.y, depth,
                point2.x, point2.y, depth,
                point3.x, point3.y, depth,
        };
        
        boolean dirtyVertices = false;
        for (int i = 0; i < newVertices.length; i++) {
            if (this.vertices[i] != newVertices[i]) {
                dirtyVertices = true;
                break;
            }
        }
        
        if (dirtyVertices) {
            // Initialise the vertex buffer.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(newVertices.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            
            this.vertexBuffer = byteBuffer.asFloatBuffer();
            this.vertexBuffer.put(newVertices);
            this.vertexBuffer.position(0);
            this.vertices = newVertices;
        }
        
        // Rebuilt on every call even when no color changed, so the caller never needs to flag
        // color changes.
        ByteBuffer byteBuffer2 = ByteBuffer.allocateDirect(this.colors.length * 4);
        byteBuffer2.order(ByteOrder.nativeOrder());
        
        this.colorBuffer = byteBuffer2.asFloatBuffer();
        this.colorBuffer.put(this.colors);
        this.colorBuffer.position(0);
        
        // Initialise the tint buffer.
        ByteBuffer byteBuffer3 = ByteBuffer.allocateDirect(this.tint.length * 4);
        byteBuffer3.order(ByteOrder.nativeOrder());
        
        this.tintBuffer = byteBuffer3.asFloatBuffer();
        this.tintBuffer.put(this.tint);
        this.tintBuffer.position(0);
    }
    
    /**
     * Same steps as updateRotatedQuad, but the quad has the clip size, and each scaled corner is
     * moved by (offsetX, offsetY) before rotation. With offsetX 50, clipWidth 100, scale 1 and
     * origin 0, the quad runs from x 50 to 150, the same place the clipped region has in the full
     * image.
     */
    protected void updateRotatedQuadWithOffset(int x, int y, float scaleX, float scaleY, int originX, int originY, int degrees, int centreX, int centreY, int offsetX, int offsetY, int clipWidth, int clipHeight, float depth) {
        if (clipWidth < 0) {
            clipWidth = this.getWidth();
        }
        
        if (clipHeight < 0) {
            clipHeight = this.getHeight();
        }
        
        // The offset is added after scaling, so it is not multiplied by scaleX or scaleY.
        PointF point0 = new PointF((originX + (-originX) * scaleX + offsetX), (originY + (-originY) * scaleY + offsetY));
        PointF point1 = new PointF((originX + (-originX) * scaleX + offsetX), (originY + ((clipHeight) + (-originY)) * scaleY + offsetY));
        PointF point2 = new PointF((originX + ((clipWidth) + (-originX)) * scaleX + offsetX), (originY + ((clipHeight) + (-originY)) * scaleY + offsetY));
        PointF point3 = new PointF((originX + ((clipWidth) + (-originX)) * scaleX + offsetX), (originY + (-originY) * scaleY + offsetY));

        
        float centrePointSin = OwnSinTable.getInstance().sin(degrees);
        float centrePointCos = OwnSinTable.getInstance().cos(degrees);
        
        // Rotate each corner about the centre point, using its unrotated coordinates.
        float rotatedX;
        rotatedX = (point0.x - centreX) * centrePointCos - (point0.y - centreY) * centrePointSin + centreX;
        point0.y = (point0.x - centreX) * centrePointSin + (point0.y - centreY) * centrePointCos + centreY;
        point0.x = rotatedX;

        rotatedX = (point1.x - centreX) * centrePointCos - (point1.y - centreY) * centrePointSin + centreX;
        point1.y = (point1.x - centreX) * centrePointSin + (point1.y - centreY) * centrePointCos + centreY;
        point1.x = rotatedX;
        
        rotatedX = (point2.x - centreX) * centrePointCos - (point2.y - centreY) * centrePointSin + centreX;
        point2.y = (point2.x - centreX) * centrePointSin + (point2.y - centreY) * centrePointCos + centreY;
        point2.x = rotatedX;
        
        rotatedX = (point3.x - centreX) * centrePointCos - (point3.y - centreY) * centrePointSin + centreX;
        point3.y = (point3.x - centreX) * centrePointSin + (point3.y - centreY) * centrePointCos + centreY;
        point3.x = rotatedX;

        point0.x += x;
        point0.y += y;
        
        point1.x += x;
        point1.y += y;
        
        point2.x += x;
        point2.y += y;
        
        point3.x += x;
        point3.y += y;
        
        float[] newVertices = new float[]{
                point0.x, point0.y, depth,
                point1.x, point1.y, depth,
                point2.x, point2.y, depth,
                point3.x, point3.y, depth,
        };
        
        boolean dirtyVertices = false;
        for (int i = 0; i < newVertices.length; i++) {
            if (this.vertices[i] != newVertices[i]) {
                dirtyVertices = true;
                break;
            }
        }
        
        if (dirtyVertices) {
            // Initialise the vertex buffer.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(newVertices.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            
            this.vertexBuffer = byteBuffer.asFloatBuffer();
            this.vertexBuffer.put(newVertices);
            this.vertexBuffer.position(0);
            this.vertices = newVertices;
        }
        
        ByteBuffer byteBuffer2 = ByteBuffer.allocateDirect(this.colors.length * 4);
        byteBuffer2.order(ByteOrder.nativeOrder());
        
        this.colorBuffer = byteBuffer2.asFloatBuffer();
        this.colorBuffer.put(this.colors);
        this.colorBuffer.position(0);
        
        // Initialise the tint buffer.
        ByteBuffer byteBuffer3 = ByteBuffer.allocateDirect(this.tint.length * 4);
        byteBuffer3.order(ByteOrder.nativeOrder());
        
        this.tintBuffer = byteBuffer3.asFloatBuffer();
        this.tintBuffer.put(this.tint);
        this.tintBuffer.position(0);
    }
    
    /**
     * Same corner geometry as updateRotatedQuadWithOffset, but it leaves the color and tint
     * buffers as they are; the transformed path depends on this.
     */
    protected void updateRotatedQuadOnly(int x, int y, float scaleX, float scaleY, int originX, int originY, int degrees, int centreX, int centreY, int offsetX, int offsetY, int clipWidth, int clipHeight, float depth) {
        if (clipWidth < 0) {
            clipWidth = this.getWidth();
        }
        
        if (clipHeight < 0) {
            clipHeight = this.getHeight();
        }
        
        PointF point0 = new PointF((originX + (-originX) * scaleX + offsetX), (originY + (-originY) * scaleY + offsetY));
        PointF point1 = new PointF((originX + (-originX) * scaleX + offsetX), (originY + ((clipHeight) + (-originY)) * scaleY + offsetY));
        PointF point2 = new PointF((originX + ((clipWidth) + (-originX)) * scaleX + offsetX), (originY + ((clipHeight) + (-originY)) * scaleY + offsetY));
        PointF point3 = new PointF((originX + ((clipWidth) + (-originX)) * scaleX + offsetX), (originY + (-originY) * scaleY + offsetY));
        
        float centrePointSin = OwnSinTable.getInstance().sin(degrees);
        float centrePointCos = OwnSinTable.getInstance().cos(degrees);
        
        // Rotate each corner about the centre point, using its unrotated coordinates.
        float rotatedX;
        rotatedX = (point0.x - centreX) * centrePointCos - (point0.y - centreY) * centrePointSin + centreX;
        point0.y = (point0.x - centreX) * centrePointSin + (point0.y - centreY) * centrePointCos + centreY;
        point0.x = rotatedX;

        rotatedX = (point1.x - centreX) * centrePointCos - (point1.y - centreY) * centrePointSin + centreX;
        point1.y = (point1.x - centreX) * centrePointSin + (point1.y - centreY) * centrePointCos + centreY;
        point1.x = rotatedX;
        
        rotatedX = (point2.x - centreX) * centrePointCos - (point2.y - centreY) * centrePointSin + centreX;
        point2.y = (point2.x - centreX) * centrePointSin + (point2.y - centreY) * centrePointCos + centreY;
        point2.x = rotatedX;
        
        rotatedX = (point3.x - centreX) * centrePointCos - (point3.y - centreY) * centrePointSin + centreX;
        point3.y = (point3.x - centreX) * centrePointSin + (point3.y - centreY) * centrePointCos + centreY;
        point3.x = rotatedX;

        point0.x += x;
        point0.y += y;
        
        point1.x += x;
        point1.y += y;
        
        point2.x += x;
        point2.y += y;
        
        point3.x += x;
        point3.y += y;
        
        float[] newVertices = new float[]{
                point0.x, point0.y, depth,
                point1.x, point1.y, depth,
                point2.x, point2.y, depth,
                point3.x, point3.y, depth,
        };
        
        boolean dirtyVertices = false;
        for (int i = 0; i < newVertices.length; i++) {
            if (this.vertices[i] != newVertices[i]) {
                dirtyVertices = true;
                break;
            }
        }
        
        if (dirtyVertices) {
            // Initialise the vertex buffer.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(newVertices.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            
            this.vertexBuffer = byteBuffer.asFloatBuffer();
            this.vertexBuffer.put(newVertices);
            this.vertexBuffer.position(0);
            this.vertices = newVertices;
        }
    }
    
    /**
     * Forces alpha back to 1 and flags the color buffer only when alpha actually changed. The RGB
     * of colors and the tint buffer keep whatever earlier draw calls set.
     */
    public void draw(OwnGraphics graphics, int x, int y, float depth) {
        boolean dirtyColors = false;
                
        if (this.colors[3] != 1.0f) {
            this.colors[3] = 1.0f;
            dirtyColors = true;
        }
        
        // Resets texture coordinates to the full texture, undoing any clip left by an earlier
        // clipped draw.
        this.updateTexCoords(0, 0, this.getWidth(), this.getHeight());
        this.updateQuad(x, y, depth, dirtyColors);

        graphics.drawBuffers(this.textureId, this.vertexBuffer, this.texCoordBuffer, this.colorBuffer, this.tintBuffer, true);
    }
    
    /**
     * Draws at depth 0.
     */
    public void drawAt(OwnGraphics graphics, int x, int y) {
        this.draw(graphics, x, y, 0f);
    }
    
    /**
     * Tint and color are written before updateRotatedQuad because that call copies both arrays
     * into buffers. alpha is on 0-255, so 128 gives about 0.502.
     */
    public void drawTinted(OwnGraphics graphics, int x, int y, float scaleX, float scaleY, int originX, int originY, int degrees, int centreX, int centreY, int alpha, float r, float g, float b, float depth) {
        this.tint[0] = r;
        this.tint[1] = g;
        this.tint[2] = b;
        
        // The color multiplier is forced to white, so only the tint and alpha change the result.
        this.colors[0] = 1F;
        this.colors[1] = 1F;
        this.colors[2] = 1F;
        
        // Alpha from the 0-255 range.
        this.colors[3] = alpha * 1.0f / 255.0f;
        
        this.updateTexCoords(0, 0, this.getWidth(), this.getHeight());
        this.updateRotatedQuad(x, y, scaleX, scaleY, originX, originY, degrees, centreX, centreY, depth);
        
        graphics.drawBuffers(this.textureId, this.vertexBuffer, this.texCoordBuffer, this.colorBuffer, this.tintBuffer, true);
    }
    
    /**
     * The texture region and the quad both use offsetX, offsetY and the clip size, so the visible
     * piece is drawn at the same offset it has in the full image. For example, width 200, offsetX
     * 50 and clipWidth 100 sample u from 0.25 to 0.75 and draw from x 50 to 150 before rotation
     * and the shift by (x, y).
     */
    public void drawClipped(OwnGraphics graphics, int x, int y, float scaleX, float scaleY, int originX, int originY, int degrees, int centreX, int centreY, int alpha, float r, float g, float b, int offsetX, int offsetY, int clipWidth, int clipHeight, float depth) {
        this.tint[0] = r;
        this.tint[1] = g;
        this.tint[2] = b;
        
        this.colors[0] = 1F;
        this.colors[1] = 1F;
        this.colors[2] = 1F;
        
        // Maps 0-255 onto 0-1, as in drawTinted.
        this.colors[3] = alpha * 1.0f / 255.0f;
        
        this.updateTexCoords(offsetX, offsetY, clipWidth, clipHeight);
        
        this.updateRotatedQuadWithOffset(x, y, scaleX, scaleY, originX, originY, degrees, centreX, centreY, offsetX, offsetY, clipWidth, clipHeight, depth);
        
        graphics.drawBuffers(this.textureId, this.vertexBuffer, this.texCoordBuffer, this.colorBuffer, this.tintBuffer, true);
    }
    
    /**
     * Sets both the tint and the color multiplier, so unlike drawTinted the multiplier need not be
     * white.
     */
    public void drawTintedColor(OwnGraphics graphics, int x, int y, float scaleX, float scaleY, int originX, int originY, int degrees, int centreX, int centreY, int alpha, float tR, float tG, float tB, float cR, float cG, float cB, float depth) {
        this.tint[0] = tR;
        this.tint[1] = tG;
        this.tint[2] = tB;
        
        this.colors[0] = cR;
        this.colors[1] = cG;
        this.colors[2] = cB;
        
        this.colors[3] = alpha * 1.0f / 255.0f;
        
        this.updateTexCoords(0, 0, this.getWidth(), this.getHeight());
        this.updateRotatedQuad(x, y, scaleX, scaleY, originX, originY, degrees, centreX, centreY, depth);
        
        graphics.drawBuffers(this.textureId, this.vertexBuffer, this.texCoordBuffer, this.colorBuffer, this.tintBuffer, true);
    }
    
    /**
     * The only difference from drawClipped is the choice of path by transformed and the tinted
     * flag, which is passed to drawBuffers; the other draw methods always pass true.
     */
    public void drawClippedConditional(OwnGraphics graphics, int x, int y, float scaleX, float scaleY, int originX, int originY, int degrees, int centreX, int centreY, int alpha, float r, float g, float b, boolean tinted, int offsetX, int offsetY, int clipWidth, int clipHeight, float depth) {
        // When transformed is set, r, g, b and alpha are ignored and the existing color and tint
        // buffers are reused.
        if (this.transformed) {
            this.updateTexCoords(offsetX, offsetY, clipWidth, clipHeight);
            // updateRotatedQuadOnly keeps the color and tint buffers from the last untransformed
            // draw.
            this.updateRotatedQuadOnly(x, y, scaleX, scaleY, originX, originY, degrees, centreX, centreY, offsetX, offsetY, clipWidth, clipHeight, depth);
            graphics.drawBuffers(this.textureId, this.vertexBuffer, this.texCoordBuffer, this.colorBuffer, this.tintBuffer, tinted);
        } else {
            this.tint[0] = r;
            this.tint[1] = g;
            this.tint[2] = b;
            
            this.colors[0] = 1F;
            this.colors[1] = 1F;
            this.colors[2] = 1F;
            
            this.colors[3] = alpha * 1.0f / 255.0f;
            
            this.updateTexCoords(offsetX, offsetY, clipWidth, clipHeight);
            
            this.updateRotatedQuadWithOffset(x, y, scaleX, scaleY, originX, originY, degrees, centreX, centreY, offsetX, offsetY, clipWidth, clipHeight, depth);
            
            graphics.drawBuffers(this.textureId, this.vertexBuffer, this.texCoordBuffer, this.colorBuffer, this.tintBuffer, tinted);
        }
    }
    
    /**
     * Offsets are fractions of the spare space, handled by updateTexCoordsScaled, and the quad
     * offset passed on is 0. So the chosen region is always drawn with its top-left at (x, y)
     * before rotation, wherever it sits in the texture. For example, width 200, clipWidth 100 and
     * offsetX 0.5 sample u from 0.25 to 0.75 and draw x from 0 to 100.
     */
    public void drawClippedAt(OwnGraphics graphics, int x, int y, float scaleX, float scaleY, int originX, int originY, int degrees, int centreX, int centreY, int alpha, float r, float g, float b, boolean tinted, float offsetX, float offsetY, int clipWidth, int clipHeight, float depth) {
        if (this.transformed) {
            this.updateTexCoordsScaled(offsetX, offsetY, clipWidth, clipHeight);
            this.updateRotatedQuadOnly(x, y, scaleX, scaleY, originX, originY, degrees, centreX, centreY, 0, 0, clipWidth, clipHeight, depth);
            graphics.drawBuffers(this.textureId, this.vertexBuffer, this.texCoordBuffer, this.colorBuffer, this.tintBuffer, tinted);
        } else {
            this.tint[0] = r;
            this.tint[1] = g;
            this.tint[2] = b;
            
            this.colors[0] = 1F;
            this.colors[1] = 1F;
            this.colors[2] = 1F;
            
            this.colors[3] = alpha * 1.0f / 255.0f;
            
            this.updateTexCoordsScaled(offsetX, offsetY, clipWidth, clipHeight);
            
            this.updateRotatedQuadWithOffset(x, y, scaleX, scaleY, originX, originY, degrees, centreX, centreY, 0, 0, clipWidth, clipHeight, depth);
            
            graphics.drawBuffers(this.textureId, this.vertexBuffer, this.texCoordBuffer, this.colorBuffer, this.tintBuffer, tinted);
        }
    }
    
    /**
     * tint is left unchanged, so the tint from the previous draw call is copied into the tint
     * buffer again by updateRotatedQuad.
     */
    public void drawRotated(OwnGraphics graphics, int x, int y, float scaleX, float scaleY, int originX, int originY, int degrees, int centreX, int centreY, int alpha, float depth) {
        this.colors[0] = 1F;
        this.colors[1] = 1F;
        this.colors[2] = 1F;
        
        this.colors[3] = alpha * 1.0f / 255.0f;
        
        this.updateTexCoords(0, 0, this.getWidth(), this.getHeight());
        this.updateRotatedQuad(x, y, scaleX, scaleY, originX, originY, degrees, centreX, centreY, depth);

        graphics.drawBuffers(this.textureId, this.vertexBuffer, this.texCoordBuffer, this.colorBuffer, this.tintBuffer, true);
    }
    
    public void dispose() {
    }
    
    /**
     * postTranslate on a new identity Matrix yields a pure translation by (tx, ty).
     */
    public Matrix createTranslationMatrix(int tx, int ty) {
        Matrix translationMatrix = new Matrix();
        translationMatrix.postTranslate(tx, ty);
        
        return translationMatrix;
    }
    
    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }
}
