/*
 * Replacement of B4A's runtime (not the original): what every class module is built on.
 */
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	abstract class ImplB4AClass implements B4AClass {
		public BA ba;

		public BA getBA() {
			return ba;
		}

		/**
		 * The BA that reports the last exception and resumes waiting subs: a class's BA shares its
		 * process's SharedProcessBA with the activity's BA, so it serves for both.
		 */
		public BA getActivityBA() {
			return ba;
		}
	}
}
