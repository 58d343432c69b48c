attribute vec3 a_position;
attribute vec2 a_texCoord0;

uniform mat4 u_projViewTrans;
uniform mat4 u_worldTrans;
uniform mat4 u_view;
uniform mat4 u_projection;
uniform float x;
uniform float y;

varying vec2 v_texCoord0;

void main() {
	v_texCoord0 = a_texCoord0;
	// bend the world sideways (x) and down (y), more the farther it lies from the camera
	vec4 position = u_view * u_worldTrans * vec4(a_position, 1.0);
	float bend = position.z * position.z * 0.0005;
	position.x += x * bend;
	position.y += y * bend;
	gl_Position = u_projection * position;
}
