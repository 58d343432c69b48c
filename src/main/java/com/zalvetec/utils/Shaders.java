package com.zalvetec.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.zalvetec.render.Render;

/**
 * Custom libGDX 3D shader that compiles a vertex/fragment pair from internal files, passes camera
 * and world matrices to the program, and sweeps two float uniforms, x and y, over successive
 * render calls. The renderer calls init once, then begin, render for each renderable, and end;
 * dispose releases the program. The sweep advances only while the GameUtils flags show a moving,
 * unpaused, running game and Render.isCollided is false.
 */
public class Shaders implements Shader {

	ShaderProgram program;
	Camera camera;
	RenderContext context;
	int u_projViewTrans;

	int u_worldTrans;
	int u_view;
	int u_projection;
	int x, y;
	int timeR = 0;
	int timeL = 0;
	int timeU = 0;
	int timeD = 0;
	/**
	 * Starting offsets for the x and y uniforms; the timeR/timeL/timeU counters count render calls
	 * before each offset moves.
	 */
	float positionX = -1, PositionY = -10;
	private boolean isMaxPosition = false;

	@Override
	public void init() {
		String vert = Gdx.files.internal("shader/test.vertex.glsl").readString();
		String frag = Gdx.files.internal("shader/test.fragment.glsl").readString();

		program = new ShaderProgram(vert, frag);
		// A failed compile throws with the GLSL log instead of returning a half-built shader.
		if (!program.isCompiled())
			throw new GdxRuntimeException(program.getLog());
		u_projViewTrans = program.getUniformLocation("u_projViewTrans");
		u_worldTrans = program.getUniformLocation("u_worldTrans");
		u_view = program.getUniformLocation("u_view");
		u_projection = program.getUniformLocation("u_projection");
		// Uniform locations are looked up once here, so render only passes ints.
		x = program.getUniformLocation("x");
		y = program.getUniformLocation("y");
	}

	@Override
	public void dispose() {
		program.dispose();
	}

	@Override
	public int compareTo(Shader other) {
		// Returning 0 gives no ordering preference among shaders, and canRender accepts every
		// renderable.
		return 0;
	}

	@Override
	public boolean canRender(Renderable instance) {
		return true;
	}

	@Override
	public void begin(Camera camera, RenderContext context) {
		this.camera = camera;
		this.context = context;
		program.begin();
		program.setUniformMatrix(u_projViewTrans, camera.combined);
		// Depth test (LEQUAL) and back-face culling are set through the RenderContext on every
		// begin.
		context.setDepthTest(GL20.GL_LEQUAL);
		context.setCullFace(GL20.GL_BACK);

	}

	@Override
	public void render(Renderable renderable) {
		program.setUniformMatrix(u_worldTrans, renderable.worldTransform);
		program.setUniformMatrix(u_view, camera.view);
		program.setUniformMatrix(u_projection, camera.projection);

		// Slowly drift the x/y shader offsets while the train is moving
		if (!(GameUtils.getInstance().isGameOver || GameUtils.getInstance().isGamePaused)
				&& GameUtils.getInstance().speed > 0 && !Render.isCollided) {

			// After about 1500 moving calls, x climbs by 0.001 per call. Each climbing step resets
			// timeL, so the decrease branch stays off until x reaches 10. Then timeL counts past
			// 1500 and x falls by 0.001 per call, resetting timeR, until it reaches -10. The
			// result is a back-and-forth sweep with a pause of about 1500 calls at each end.
			if (timeR > 1500 && positionX < 10) {
				positionX += 0.001f;
				timeL = 0;
			} else {
				timeR++;

			}

			if (timeL > 1500 && positionX > -10) {
				positionX -= 0.001f;

				timeR = 0;
			} else {
				timeL++;
			}

			// After 1000 moving calls, y only rises, by 0.0001 per call, stopping near -2; from
			// -10 that takes about 80000 calls.
			if (timeU > 1000 && PositionY < -2f) {
				PositionY += 0.0001f;
				timeD = 0;

			} else {
				timeU++;

			}

		}

		// Uniforms are sent on every call, so when paused the offsets hold their last values.
		program.setUniformf(y, PositionY);

		program.setUniformf(x, positionX);

		// A diffuse texture is bound to unit 0. Without one, a blue diffuse colour attribute is
		// added to the renderable's material itself. u_texture points at unit 0 in either case.
		if (renderable.material.get(TextureAttribute.Diffuse) != null)
			((TextureAttribute) renderable.material.get(TextureAttribute.Diffuse)).textureDescription.texture.bind(0);
		else
			renderable.material.set(ColorAttribute.createDiffuse(Color.BLUE));

		program.setUniformi("u_texture", 0);

		renderable.meshPart.render(program);
	}

	@Override
	public void end() {
		// Closes the program that begin opened.
		program.end();
	}

}
