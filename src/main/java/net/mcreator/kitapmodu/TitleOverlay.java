/*
 * Draws up to two timed titles at the centre of the in-game HUD: a single large "fault" line and a
 * two-line "determination" block whose lower line is the username. The schedule methods turn a set
 * of durations into absolute millisecond timestamps in shared static fields and register the one
 * listener instance. The overlay handler reads those timestamps on every frame to decide whether
 * each title is waiting, steady, glitching, fading or finished. Glitched letters come from two
 * helpers that replace characters from the end or from the middle outward. Drawing goes through a
 * scaled, alpha-blended text helper.
 */
package net.mcreator.kitapmodu;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.lwjgl.opengl.GL11;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Ekranın ortasında büyük, harfleri bozulan ve sonra solan başlık metinleri çizen küçük yardımcı.
 */
public class TitleOverlay {

    /**
     * The only instance ever registered with the event bus; all title state is static, so this
     * object only serves as the subscriber.
     */
    private static final TitleOverlay INSTANCE = new TitleOverlay();
    /**
     * Set once registration has happened, so repeated scheduling never subscribes the listener a
     * second time.
     */
    private static boolean registered = false;

    // Fault text state
    private static boolean showFault = false;
    private static String faultBaseText = "";
    /**
     * All fault times are absolute wall-clock milliseconds, counted from the moment
     * scheduleFaultTitle runs.
     */
    private static long faultAppearAt = 0L;
    private static long faultGlitchStartAt = 0L;
    private static long faultGlitchDurationMs = 0L;
    private static long faultHoldEndAt = 0L;
    private static long faultFadeDurationMs = 0L;
    private static long faultRemoveAt = 0L;
    private static final int FAULT_COLOR = 0x8B0000; // dark red

    // Determination state
    private static boolean showDetermination = false;
    private static String determinationLine1 = "";
    private static int determinationLine1Color = 0x8B0000;
    private static String determinationUsernameBase = "";
    private static int determinationLine2Color = 0xFFFFFF;
    /**
     * Absolute wall-clock times like the fault fields, but counted straight from scheduling
     * because this title has no appear delay.
     */
    private static long determinationGlitchStartAt = 0L;
    private static long determinationGlitchDurationMs = 0L;
    private static long determinationHoldEndAt = 0L;
    private static long determinationFadeDurationMs = 0L;
    private static long determinationRemoveAt = 0L;

    /**
     * Called by both schedule methods, so callers never need to register the listener themselves.
     */
    public static void ensureRegistered() {
        if (!registered) {
            MinecraftForge.EVENT_BUS.register(INSTANCE);
            registered = true;
        }
    }

    /**
     * Only the flags are cleared, so nothing is drawn from the next frame on; the stored texts and
     * times are left as they are and get overwritten by the next schedule call.
     */
    public static void cancelAll() {
        showFault = false;
        showDetermination = false;
    }

    /**
     * Bozulan başlığı planla:
     * appearDelayMs: yazı görünmeden önce beklenecek ms
     * staticDurationMs: glitch başlamadan önce yazının sabit kaldığı süre
     * glitchDurationMs: harflerin sondan başa doğru bozulduğu süre
     * holdAfterGlitchMs: glitch bittikten sonra bekleme süresi
     * fadeDurationMs: fade-out süresi (alpha)
     */
    public static void scheduleFaultTitle(String text, long appearDelayMs, long staticDurationMs, long glitchDurationMs, long holdAfterGlitchMs, long fadeDurationMs) {
        ensureRegistered();
        long now = System.currentTimeMillis();
        showFault = true;
        faultBaseText = text;
        faultAppearAt = now + appearDelayMs;
        // Each phase starts where the previous one ends, for example delay 500, static 1000,
        // glitch 2000, hold 500 and fade 1000 give appear at +500, glitch at +1500, fade start at
        // +4000 and removal at +5000.
        faultGlitchStartAt = faultAppearAt + staticDurationMs;
        faultGlitchDurationMs = glitchDurationMs;
        faultHoldEndAt = faultGlitchStartAt + glitchDurationMs + holdAfterGlitchMs;
        faultFadeDurationMs = fadeDurationMs;
        faultRemoveAt = faultHoldEndAt + fadeDurationMs;
    }

    public static void scheduleDeterminationTitle(String line1, int line1Color, String username, int line2Color,
                                                  long staticDurationMs, long glitchDurationMs, long holdAfterGlitchMs, long fadeDurationMs) {
        ensureRegistered();
        long now = System.currentTimeMillis();
        showDetermination = true;
        determinationLine1 = line1;
        determinationLine1Color = line1Color;
        determinationUsernameBase = username;
        determinationLine2Color = line2Color;
        // Glitching starts staticDurationMs after the call, and the title is visible from the very
        // first frame.
        determinationGlitchStartAt = now + staticDurationMs;
        determinationGlitchDurationMs = glitchDurationMs;
        determinationHoldEndAt = determinationGlitchStartAt + glitchDurationMs + holdAfterGlitchMs;
        determinationFadeDurationMs = fadeDurationMs;
        determinationRemoveAt = determinationHoldEndAt + fadeDurationMs;
    }

    @SubscribeEvent
    public void onOverlay(RenderGameOverlayEvent.Post event) {
        // Only the post event for the whole overlay is handled, so each title is drawn once per
        // frame instead of once per HUD element.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL)
            return;
        Minecraft mc = Minecraft.func_71410_x();
        // Nothing is drawn while this client field is null, and expired titles are not switched
        // off until it becomes non-null again.
        if (mc.field_71439_g == null)
            return;

        long now = System.currentTimeMillis();
        ScaledResolution sr = new ScaledResolution(mc);
        int centerX = sr.func_78326_a() / 2;
        int centerY = sr.func_78328_b() / 2;

        // Fault text
        if (showFault) {
            // Removal is checked first, so a finished title clears its flag even if the overlay
            // skipped frames in between.
            if (now >= faultRemoveAt) {
                showFault = false;
            } else if (now >= faultAppearAt) {
                String display = faultBaseText;
                float alpha = 1.0F;
                if (now >= faultGlitchStartAt) {
                    // The elapsed glitch time grows each frame, so more letters are replaced until
                    // the whole text is corrupted.
                    display = corruptFromEnd(faultBaseText, now - faultGlitchStartAt, faultGlitchDurationMs);
                }
                if (now >= faultHoldEndAt) {
                    long fadeElapsed = now - faultHoldEndAt;
                    // Alpha falls linearly across the fade, for example 250 ms into a 1000 ms fade
                    // gives 0.75, and the min clamps it at 0 once the fade is over.
                    alpha = 1.0F - Math.min(1.0F, (float) fadeElapsed / faultFadeDurationMs);
                }
                drawBigCenteredText(mc, display, centerX, centerY - 20, FAULT_COLOR, 3.0F, alpha);
            }
        }

        // Determination text (username satırı ortadan dışarı bozulur)
        if (showDetermination) {
            if (now >= determinationRemoveAt) {
                showDetermination = false;
            } else {
                String usernameDisplay = determinationUsernameBase;
                float alpha = 1.0F;
                if (now >= determinationGlitchStartAt) {
                    usernameDisplay = corruptFromMiddle(determinationUsernameBase, now - determinationGlitchStartAt, determinationGlitchDurationMs);
                }
                if (now >= determinationHoldEndAt) {
                    long fadeElapsed = now - determinationHoldEndAt;
                    alpha = 1.0F - Math.min(1.0F, (float) fadeElapsed / determinationFadeDurationMs);
                }
                // Both lines share one alpha, so they fade together; only the username line is
                // glitched.
                drawBigCenteredText(mc, determinationLine1, centerX, centerY - 20, determinationLine1Color, 2.0F, alpha);
                drawBigCenteredText(mc, usernameDisplay, centerX, centerY + 8, determinationLine2Color, 1.6F, alpha);
            }
        }
    }

    // Harfleri sondan başa doğru bozar
    private static String corruptFromEnd(String base, long elapsedSinceGlitchStart, long glitchDuration) {
        if (elapsedSinceGlitchStart < 0L)
            elapsedSinceGlitchStart = 0L;
        int len = base.length();
        // The glitch time is split evenly over the letters, for example 5 letters over 1000 ms
        // gives 200 ms each, so at 450 ms the last two letters are replaced.
        long perLetterMs = Math.max(1L, glitchDuration / Math.max(1, len));
        int corruptedFromEnd = (int) Math.min(len, elapsedSinceGlitchStart / perLetterMs); // sağdan corrupt sayısı
        final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // Replacement letters stay fixed for 150 ms windows and then change, which makes them
        // flicker.
        long bucket = System.currentTimeMillis() / 150L; // corrupt karakterleri hızlı oynasın
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i >= len - corruptedFromEnd) {
                // Seeding with the time window and the index gives each position a stable letter
                // inside a window and different letters at different positions.
                Random rnd = new Random(bucket * 1000L + i);
                sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
            } else {
                sb.append(base.charAt(i));
            }
        }
        return sb.toString();
    }

    private static String corruptFromMiddle(String base, long elapsedSinceGlitchStart, long duration) {
        int len = base.length();
        // An empty username returns at once, which also keeps the sort and the divisions below
        // working on a real length.
        if (len == 0)
            return base;
        if (elapsedSinceGlitchStart < 0L)
            elapsedSinceGlitchStart = 0L;

        long perCharMs = Math.max(1L, duration / Math.max(1, len));
        int corruptedCount = (int) Math.min(len, elapsedSinceGlitchStart / perCharMs);

        // Ortadan dışarı sıralama: ortaya en yakın indeksler önce bozulur
        Integer[] order = new Integer[len];
        for (int i = 0; i < len; i++)
            order[i] = i;
        double center = (len - 1) / 2.0;
        // Indices sort by distance from the centre, with ties going to the lower index: length 5
        // gives 2, 1, 3, 0, 4, and length 4 gives 1, 2, 0, 3.
        Arrays.sort(order, (left, right) -> {
            double da = Math.abs(left - center);
            double db = Math.abs(right - center);
            int cmp = Double.compare(da, db);
            if (cmp != 0)
                return cmp;
            return Integer.compare(left, right);
        });

        // The first corruptedCount entries of that order are the positions to replace on this
        // frame.
        Set<Integer> corruptedSet = new HashSet<>();
        for (int i = 0; i < corruptedCount; i++) {
            corruptedSet.add(order[i]);
        }

        final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        long bucket = System.currentTimeMillis() / 150L;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (corruptedSet.contains(i)) {
                Random rnd = new Random(bucket * 1000L + i);
                sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
            } else {
                sb.append(base.charAt(i));
            }
        }
        return sb.toString();
    }

    private static void drawBigCenteredText(Minecraft mc, String text, int centerX, int centerY, int color, float scale,
                                            float alpha) {
        if (alpha <= 0.0F)
            return;
        // Güvenli alpha hesaplama: clamp 0..255, olabilecek taşmayı önle
        int alphaByte = Math.round(alpha * 255.0F);
        if (alphaByte > 255)
            alphaByte = 255;
        // Very faint text is skipped: an alpha of 0.01 rounds to 3 and nothing is drawn.
        if (alphaByte < 4)
            return;
        // The computed alpha goes in the top byte, and any alpha bits in the given colour are
        // masked away.
        int argb = (alphaByte << 24) | (color & 0x00FFFFFF);
        // The blend and transform changes sit between a matching pair of state calls, so they do
        // not leak into other HUD drawing.
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179109_b(centerX, centerY, 0);
        // Scaling after the move to the centre makes the text grow around that point instead of
        // around the screen corner.
        GlStateManager.func_179152_a(scale, scale, scale);
        int w = mc.field_71466_p.func_78256_a(text);
        // The width is measured before scaling, so shifting by half of it centres the text
        // horizontally on the point.
        mc.field_71466_p.func_175063_a(text, -w / 2, 0, argb);
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }
}
