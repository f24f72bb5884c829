/*
 * Runs the mixin handler methods directly by reflection, with no game running, and checks that the
 * mixin config and the build manifest name them. A helper finds each handler by name, appends a
 * fresh cancellable callback as its last argument and returns that callback, so the test can read
 * whether the handler cancelled and what return value it set. Acid rain is a static switch on
 * AcidRain, so the test sets it and switches it off again afterwards.
 */
package com.fenletro.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.disaster.AcidRain;
import java.lang.reflect.Method;
import java.nio.file.*;
import net.minecraft.world.level.biome.Biome;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class MixinTest {
    /**
     * Invokes the first declared method of c whose name matches, passing args followed by a new
     * cancellable callback. Overloads are not told apart, so handler names must be unique. Throws
     * NoSuchMethodException when no method matches.
     */
    static <R> CallbackInfoReturnable<R> call(Class<?> c, Object target, String name, Object... args) throws Exception {
        CallbackInfoReturnable<R> cir = new CallbackInfoReturnable<>(name, true);
        Object[] all = java.util.Arrays.copyOf(args, args.length + 1);
        all[args.length] = cir;
        for (Method m : c.getDeclaredMethods())
            if (m.getName().equals(name)) { m.setAccessible(true); m.invoke(target, all); return cir; }
        throw new NoSuchMethodException(name);
    }

    /**
     * Makes a bare instance of c through its no-argument constructor and writes its private int
     * fields minY and height, so a handler sees exactly the vertical range the test chose.
     */
    static Object range(Class<?> c, int minY, int height) throws Exception {
        Object o = c.getDeclaredConstructor().newInstance();
        var f = c.getDeclaredField("minY");
        f.setAccessible(true);
        f.setInt(o, minY);
        (f = c.getDeclaredField("height")).setAccessible(true);
        f.setInt(o, height);
        return o;
    }

    @Test
    void mixinsStopSnowFreezeInAcidRainDeepenWorldAndMoveVoidCheck() throws Exception {
        BiomeMixin biome = new BiomeMixin();
        CallbackInfoReturnable<Boolean> snow = call(BiomeMixin.class, biome, "fenletro_noVanillaSnow", null, null);
        assertTrue(snow.isCancelled());
        assertFalse(snow.getReturnValue());
        // The flag is static, so finally resets it even when an assertion fails, and later tests
        // do not start in acid rain.
        try {
            AcidRain.setAcidRainActive(false);
            assertFalse(call(BiomeMixin.class, biome, "fenletro_noFreezeDuringAcidRain", null, null).isCancelled());
            // The cast keeps the null as one argument; an uncast null would be taken as the
            // varargs array itself, and reading its length in call would fail.
            assertFalse(call(BiomeMixin.class, biome, "fenletro_rainInsteadOfSnow", (Object) null).isCancelled());
            AcidRain.setAcidRainActive(true);
            assertEquals(false, call(BiomeMixin.class, biome, "fenletro_noFreezeDuringAcidRain", null, null).getReturnValue());
            assertEquals(Biome.Precipitation.RAIN, call(BiomeMixin.class, biome, "fenletro_rainInsteadOfSnow", (Object) null).getReturnValue());
        } finally {
            AcidRain.setAcidRainActive(false);
        }

        // NoiseSettingsMixin has no logical-height handler, so it is checked only for MinY and
        // Height.
        for (Class<?> c : new Class<?>[] {DimensionTypeMixin.class, NoiseSettingsMixin.class})
            for (String m : c == NoiseSettingsMixin.class ? new String[] {"MinY", "Height"} : new String[] {"MinY", "Height", "LogicalHeight"}) {
                // From vanilla's range (minY -64, height 384), each handler must give -384 for
                // MinY and 704 for the heights, which is a world running from -384 up to 319.
                assertEquals(m.equals("MinY") ? -384 : 704, call(c, range(c, -64, 384), "fenletro_deeper" + m).getReturnValue());
                assertFalse(call(c, range(c, 0, 256), "fenletro_deeper" + m).isCancelled()); // other ranges keep theirs
            }

        // One-element arrays let the anonymous subclass count falls and read a Y that the test
        // changes between calls.
        int[] fell = {0};
        double[] y = {-383};
        EntityMixin entity = new EntityMixin() {
            @Override protected void onBelowWorld() { fell[0]++; }
            @Override public double getY() { return y[0]; }
        };
        Method check = EntityMixin.class.getDeclaredMethod("fenletro_modifyVoidCheck", CallbackInfo.class);
        check.setAccessible(true);
        CallbackInfo ci = new CallbackInfo("checkBelowWorld", true);
        check.invoke(entity, ci); // -383: below vanilla's bottom, above the new one
        assertTrue(ci.isCancelled());
        assertEquals(0, fell[0]);
        // Half a block under the new bottom of -384, the handler must call onBelowWorld once.
        y[0] = -384.5;
        check.invoke(entity, new CallbackInfo("checkBelowWorld", true));
        assertEquals(1, fell[0]);
    }

    @Test
    void mixinConfigListsAllFourAndManifestNamesIt() throws Exception {
        // Whitespace is stripped so the checks hold for any formatting; the mixins list must
        // appear in exactly this order.
        String json = new String(getClass().getResourceAsStream("/blood_hardcore_survival.mixins.json").readAllBytes()).replaceAll("\\s", "");
        assertTrue(json.contains("\"package\":\"com.fenletro.mixin\""));
        assertTrue(json.contains("\"mixins\":[\"BiomeMixin\",\"DimensionTypeMixin\",\"EntityMixin\",\"NoiseSettingsMixin\"]"), json);
        // pom.xml is read from the working directory, so this test expects to run from the project
        // root.
        assertTrue(Files.readString(Path.of("pom.xml")).contains("<MixinConfigs>blood_hardcore_survival.mixins.json</MixinConfigs>"));
    }
}
