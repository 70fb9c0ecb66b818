/*
 * Draws rectangles, textured quads and text with one OpenGL ES 2.0 shader program, which the
 * constructor compiles and links when getInstance first creates the shared instance. Each draw
 * call binds that program, looks up attribute and uniform locations by name, and passes direct
 * native-order buffers built from ints or float arrays. The world or HUD view-projection matrix
 * comes from OwnGameController.instance, and each quad is drawn as six indices forming two
 * triangles. Textured paths set u_hasTexture to 1 and enable source-alpha blending, while the
 * flat-color path sets it to 0. Every glDrawElements call here also increments
 * OwnGameController.drawCount.
 */
package com.dratatec.engine.graphics;

import android.graphics.Typeface;
import android.opengl.GLES20;
import android.util.Log;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.graphics.text.GLText;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.LinkedList;

/*
 * This class is used for standard graphic drawing. 
 * It's a singleton class that owns the shader program used for drawing.
 */

public class OwnGraphics{
	private static OwnGraphics instance = null;
	/**
	 * Shader and program handles; the constructor sets a handle to 0 when its creation, compile or
	 * link step fails.
	 */
	private int vertexShader, fragmentShader,program;
	/**
	 * Two triangles, (0,1,2) and (0,2,3), that share the diagonal 0-2 and together cover the four
	 * corners laid out by createQuadBuffer.
	 */
	private static short[] indices = new short[] { 0, 1, 2, 0, 2, 3 };
	/**
	 * Direct buffer shared by every draw call; it is rewound once and never moved, so GL always
	 * reads from index 0.
	 */
	private ShortBuffer indexBuffer;
	
	/**
	 * Passes texture coordinates through unchanged and places each vertex by multiplying it with
	 * u_MVPMatrix.
	 */
	final String vertexShaderSource=
			"uniform mat4 u_MVPMatrix;\n"
			+ "attribute vec4 a_Position;\n"
			+ "attribute vec2 a_TexCoordinate;\n"
			+ "varying vec2 v_TexCoordinate;\n"
			+ "void main()\n"
			+ "{\n"
			+ "   v_TexCoordinate = a_TexCoordinate;\n"
			+ "   gl_Position = u_MVPMatrix * a_Position;\n"
			+ "}";
	
	/**
	 * Textured branch discards texels with alpha below 0.01, divides rgb by alpha, multiplies by
	 * u_Color and adds u_Tint; e.g. texel (0.25,0,0,0.5) with white color and zero tint gives rgb
	 * (0.5,0,0) and alpha 0.5. Without a texture the output is u_Color.
	 */
	final String fragmentShaderSource=
			"precision mediump float;\n"
			+ "uniform sampler2D u_Texture;\n"
			+ "uniform int u_hasTexture;\n"
			+ "varying vec2 v_TexCoordinate;\n"
			+ "uniform vec4 u_Color;\n"
			+ "uniform vec3 u_Tint;\n"
			+ "void main()\n"
			+ "{\n"
			+ "   if ( u_hasTexture == 1 ) {\n"
			+ "     vec4 tex = texture2D(u_Texture, v_TexCoordinate);\n"
			+ "     if (tex.a<0.01) discard;\n"
			+ "     gl_FragColor = vec4((tex.r * u_Color.r)/(tex.a)+u_Tint.r, (tex.g * u_Color.g)/(tex.a)+u_Tint.g, (tex.b * u_Color.b)/(tex.a)+u_Tint.b, tex.a * u_Color.a);\n"
			+ "   }\n"
			+ "   else {\n"
			+ "     gl_FragColor = u_Color;\n"
			+ "   }\n"
			+ "}\n"; 
	
	// Initialize buffer with indices array
	protected OwnGraphics() {
		// Two bytes per short; native byte order is needed because GL reads the raw memory
		// directly.
		ByteBuffer dlb = ByteBuffer.allocateDirect(indices.length * 2);
		dlb.order(ByteOrder.nativeOrder());
		indexBuffer = dlb.asShortBuffer();
		indexBuffer.put(indices);
		indexBuffer.position(0);
		
		// Load vertex shader
		vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        // glCreateShader returns 0 on failure, in which case compiling is skipped and the handle
        // stays 0.
        if (vertexShader != 0) {
        	GLES20.glShaderSource(vertexShader, vertexShaderSource);
            GLES20.glCompileShader(vertexShader);

            // Get the compilation status.
            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(vertexShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            
            //If the compilation failed, delete the shader.
            if (compileStatus[0] == 0) { 
                GLES20.glDeleteShader(vertexShader);
                vertexShader = 0;
                Log.d("GL ERROR", "FAILED VERTEX SHADER 1");
            }
            else Log.d("GL ERROR", "SUCCESS VERTEX SHADER");
        }
        else  Log.d("GL ERROR", "FAILED VERTEX SHADER 2");
        
        // Load fragment shader
        fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        if (fragmentShader != 0) {
        	GLES20.glShaderSource(fragmentShader, fragmentShaderSource);
            GLES20.glCompileShader(fragmentShader);

            // Get the compilation status.
            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(fragmentShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            
            //If the compilation failed, delete the shader.
            if (compileStatus[0] == 0) { 
                GLES20.glDeleteShader(fragmentShader);
                fragmentShader = 0;
                Log.d("GL ERROR", "FAILED FRAGMENT SHADER 1");
            }
            else Log.d("GL ERROR", "SUCCESS FRAGMENT SHADER");
        }
        else Log.d("GL ERROR", "FAILED FRAGMENT SHADER 2");
        
        // Create a program object and store the handle to it.
        program = GLES20.glCreateProgram();
        // Links both shaders; a link status of 0 deletes the program and leaves the handle at 0.
        if (program != 0) { 
        	GLES20.glAttachShader(program, vertexShader);
        	GLES20.glAttachShader(program, fragmentShader);
        	GLES20.glLinkProgram(program);
        	
        	// Get the link status.
        	final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0); 
            
            // If the link failed, delete the program.
            if (linkStatus[0] == 0) { 
                GLES20.glDeleteProgram(program);
                program = 0; 
                Log.d("GL ERROR", "FAILED PROGRAM HANDLE 1");
            } 
            else  Log.d("GL ERROR", "SUCCESS PROGRAM HANDLE");  
        }
        else Log.d("GL ERROR", "FAILED PROGRAM HANDLE 2");
	}
	
	/**
	 * The first call performs all shader compilation and linking through GL calls, so it has to
	 * run on the thread that holds the current GL context.
	 */
	public static OwnGraphics getInstance() {
		if (instance == null) 
			instance = new OwnGraphics();
		return instance;
	}

	/**
	 * Each float array in quads holds one quad as four vertices of three floats, 12 values,
	 * matching the position attribute size and indices 0 to 3. Texture coordinates, the matrix,
	 * white opaque color and black tint are set once; only positions change per quad. drawCount
	 * grows by quads.size(), and an empty list sets state but draws nothing.
	 */
	public void drawTextureBatch(int texture, boolean game, LinkedList<float[]> quads) {
		GLES20.glUseProgram(program);
		// Provide vertex data
		int positionHandle = GLES20.glGetAttribLocation(program, "a_Position");
		// Selects the textured branch of the fragment shader.
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_hasTexture"), 1);
		
		// Provide texture data
		int texCoordHandle = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
		GLES20.glEnableVertexAttribArray(texCoordHandle);
		GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, createTexCoordBuffer());
		
		// Write viewProjection matrix
		int mvpHandle = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
		// true picks the world matrix viewProjection, false the hudViewProjection.
		if (game)
			GLES20.glUniformMatrix4fv(mvpHandle, 1, false, OwnGameController.instance.viewProjection, 0);
		else
			GLES20.glUniformMatrix4fv(mvpHandle, 1, false, OwnGameController.instance.hudViewProjection, 0);
		
		// Write color data
		int colorHandle = GLES20.glGetUniformLocation(program, "u_Color");
		GLES20.glEnableVertexAttribArray(colorHandle);
		// 0xffffff with alpha 255 becomes (1,1,1,1), so texel colors are not scaled; the black
		// tint below adds 0 to each channel.
		GLES20.glUniform4fv(colorHandle, 1, createColorBuffer(0xffffff, 255));
		
		// Write tint data
		int tintHandle = GLES20.glGetUniformLocation(program, "u_Tint");
		GLES20.glEnableVertexAttribArray(tintHandle);
		GLES20.glUniform3fv(tintHandle, 1, createRgbBuffer(0x000000));
		
		int texture0Handle = GLES20.glGetUniformLocation(program, "u_Texture");
		// Unit 0 is made active before binding, and the sampler is set to 0 below, so u_Texture
		// reads the bound texture.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		// Depth testing is off, so draw order alone decides which quad covers which; the blend
		// mode mixes by source alpha.
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable( GLES20.GL_BLEND );
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
	    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
	    
		GLES20.glUniform1i(texture0Handle, 0);
		for (int i=0;i<quads.size();i++) {
			// Provide vertex buffer
			GLES20.glEnableVertexAttribArray(positionHandle);
			// Builds a new direct buffer for every quad.
			GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, toFloatBuffer(quads.get(i)));
			// Draw the polygons!
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
			OwnGameController.drawCount ++;
			// Disabled after each draw and enabled again at the top of the next pass.
			GLES20.glDisableVertexAttribArray(positionHandle);
		}

	    GLES20.glDisableVertexAttribArray(texCoordHandle);
	}

	/**
	 * Draws one quad from caller-built buffers: vertexBuffer needs four vertices of three floats,
	 * texCoordBuffer four pairs, colorBuffer RGBA in 0 to 1, and rgBuffer a three-float tint. GL
	 * reads each buffer from its current position, so callers must leave it rewound.
	 */
	protected void drawBuffers(int texture, FloatBuffer vertexBuffer,
			FloatBuffer texCoordBuffer, FloatBuffer colorBuffer, FloatBuffer rgBuffer,
			boolean game) {		
		GLES20.glUseProgram(program);
		// Provide vertex data
		int positionHandle = GLES20.glGetAttribLocation(program, "a_Position");
		GLES20.glEnableVertexAttribArray(positionHandle);
		GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_hasTexture"), 1);

		// Provide texture data
		int texCoordHandle = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
		GLES20.glEnableVertexAttribArray(texCoordHandle);
		GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
		
		// Write viewProjection matrix
		int mvpHandle = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
		if (game)
			GLES20.glUniformMatrix4fv(mvpHandle, 1, false, OwnGameController.instance.viewProjection, 0);
		else
			GLES20.glUniformMatrix4fv(mvpHandle, 1, false, OwnGameController.instance.hudViewProjection, 0);
		
		// Write color data
		int colorHandle = GLES20.glGetUniformLocation(program, "u_Color");
		GLES20.glEnableVertexAttribArray(colorHandle);
		GLES20.glUniform4fv(colorHandle, 1, colorBuffer);
		
		// Write rg data
		int rgHandle = GLES20.glGetUniformLocation(program, "u_Tint");
		GLES20.glEnableVertexAttribArray(rgHandle);
		GLES20.glUniform3fv(rgHandle, 1, rgBuffer);
		
		int texture0Handle = GLES20.glGetUniformLocation(program, "u_Texture");
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable( GLES20.GL_BLEND );
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
	    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
	    
		GLES20.glUniform1i(texture0Handle, 0);
		// Draw the polygons!
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
		OwnGameController.drawCount ++;
		GLES20.glDisableVertexAttribArray(positionHandle);
	    GLES20.glDisableVertexAttribArray(texCoordHandle);
	}
	
	// Transform the quad data into a float buffer
	private FloatBuffer createQuadBuffer(int x, int y, float z, int w, int h){
		// Corners go (x,y), (x,y2), (x2,y2), (x2,y); e.g. x=10, y=20, w=30, h=40 gives (10,20),
		// (10,60), (40,60), (40,20), all at depth z.
		float x2=x+w, y2=y+h;
		float[] vertices = new float[] { x, y, z, x, y2, z, x2, y2, z, x2, y, z };
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer result = byteBuffer.asFloatBuffer();
		result.put(vertices);
		result.position(0);
		return result;
	}
	
	// Transform the quad data into a float buffer
	private FloatBuffer toFloatBuffer(float[] array){
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer result = byteBuffer.asFloatBuffer();
		result.put(array);
		result.position(0);
		return result;
	}
	
	private FloatBuffer createTexCoordBuffer() {
		// Vertex k of createQuadBuffer gets pair k here, so (x,y) maps to (0,0) and (x2,y2) to
		// (1,1).
		float[] texCoord = new float[] { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f };
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(texCoord.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer result = byteBuffer.asFloatBuffer();
		result.put(texCoord);
		result.position(0);
		return result;
	}
	
	private FloatBuffer createColorBuffer(int color, int alpha) {
		float[] colorBuffer = new float[4];
		// Reads color as 0xRRGGBB, and the masks ignore higher bits; e.g. 0xFF8000 gives 1.0,
		// about 0.502 and 0.0. Alpha is divided by 255 without clamping, so 128 gives about 0.502.
		colorBuffer[0] = ((color >> 16) & 0x000000FF) / 255.0f;
		colorBuffer[1] = ((color >> 8) & 0x000000FF) / 255.0f;
		colorBuffer[2] = (color & 0x000000FF) / 255.0f;
		colorBuffer[3] = alpha / 255.0f;
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(colorBuffer.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer result = byteBuffer.asFloatBuffer();
		result.put(colorBuffer);
		result.position(0);
		return result;
	}
	
	/**
	 * Same channel split as createColorBuffer, with no alpha component.
	 */
	private FloatBuffer createRgbBuffer(int color) {
		float[] colorBuffer = new float[3];
		colorBuffer[0] = ((color >> 16) & 0x000000FF) / 255.0f;
		colorBuffer[1] = ((color >> 8) & 0x000000FF) / 255.0f;
		colorBuffer[2] = (color & 0x000000FF) / 255.0f;
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(colorBuffer.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer result = byteBuffer.asFloatBuffer();
		result.put(colorBuffer);
		result.position(0);
		return result;
	}

	/*
	 * Public methods, contains easy functions for developing games
	 */
	
	// Draw a filled rect
	public void drawRect(int x, int y, int w, int h, int color){
		// Alpha 255 makes the rectangle fully opaque, and it is drawn at depth 0.
		drawColoredQuad(x, y, 0, w, h, color,255);
	}
	
	public void drawRectWithAlpha(int x, int y, int w, int h, int color, int alpha){
		drawColoredQuad(x, y, 0, w, h, color,alpha);
	}

	/**
	 * Always uses the world matrix, unlike the textured paths, which take a game flag. Blend and
	 * depth state are not set here, so whatever state the last draw left stays in effect.
	 */
	public void drawColoredQuad(int x, int y, float z, int w, int h, int color, int alpha){
		// Create necessary buffers
		FloatBuffer vertexBuffer = createQuadBuffer(x, y, z, w, h);
		FloatBuffer colorBuffer = createColorBuffer(color, alpha);
		FloatBuffer texCoordBuffer = createTexCoordBuffer();

		GLES20.glUseProgram(program);
		// Provide vertex data
		int positionHandle = GLES20.glGetAttribLocation(program, "a_Position");
		GLES20.glEnableVertexAttribArray(positionHandle);
		GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);

		// 0 makes the fragment shader output u_Color directly, without sampling any texture.
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_hasTexture"), 0);
		
		// Provide texture data
		int texCoordHandle = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
		GLES20.glEnableVertexAttribArray(texCoordHandle);
		GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
		
		// Write viewProjection matrix
		int mvpHandle = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
		GLES20.glUniformMatrix4fv(mvpHandle, 1, false, OwnGameController.instance.viewProjection, 0);
		
		// Write color data
		int colorHandle = GLES20.glGetUniformLocation(program, "u_Color");
		GLES20.glEnableVertexAttribArray(colorHandle);
		GLES20.glUniform4fv(colorHandle, 1, colorBuffer);
		
		// Draw the polygons!
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
		OwnGameController.drawCount ++;
		GLES20.glDisableVertexAttribArray(positionHandle);
	}
	
	// Draw text using the given typeface.
	public void drawText(String text, Typeface theFont, int x, int y, int color, int fontSize, int alpha, float depth) {
		// The GLText object comes from GraphicUtilities for the given typeface.
		GLText t = GraphicUtilities.getInstance2().getGLText(theFont);
		float[] colorBuffer = new float[4];
		// Same 0xRRGGBB split as createColorBuffer, kept as plain floats because GLText.begin
		// takes separate channel values.
		colorBuffer[0] = ((color >> 16) & 0x000000FF) / 255.0f;
		colorBuffer[1] = ((color >> 8) & 0x000000FF) / 255.0f;
		colorBuffer[2] = (color & 0x000000FF) / 255.0f;
		colorBuffer[3] = alpha / 255.0f;
		// begin and end bracket the draw call; color and alpha apply to the text drawn between
		// them.
		t.begin(colorBuffer[0], colorBuffer[1], colorBuffer[2], colorBuffer[3]);
		// The scale is fontSize over 40; e.g. size 40 gives scale 1 and size 20 gives 0.5.
		t.setScale(fontSize/40f);
		// The y coordinate is moved by fontSize before drawing; e.g. y=100 with size 24 is passed
		// as 76.
		t.draw(text, x, y-fontSize, depth, 0);
		t.end();
	}
}
