// Stand-in for the device's OpenGL ES renderer, which the host has not got. It accepts every GL10
// call and draws nothing, but hands out texture names like a real context does.
package gl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GLStandIn {

	public static GL10 create() {
		final int[] next = {1};
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures")) {
						int[] names = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) names[(Integer) args[2] + i] = next[0]++;
					}
					if (method.getName().equals("toString")) return "GLStandIn";
					if (method.getReturnType() == boolean.class) return false;
					if (method.getReturnType() == int.class) return 0;
					return null;
				});
	}
}
