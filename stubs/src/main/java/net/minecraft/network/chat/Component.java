// Stand-in for the game's class net.minecraft.network.chat.Component: a translatable or literal text.
package net.minecraft.network.chat;

import java.util.Objects;

public class Component {
    private final String key;  // translation key, null for a literal
    private final String text; // literal text, null for a translatable

    private Component(String key, String text) { this.key = key; this.text = text; }

    /** translatable */
    public static Component m_237115_(String key) { return new Component(key, null); }
    /** literal */
    public static Component m_237113_(String text) { return new Component(null, text); }

    /** The literal text, or the translation key of a translatable. */
    public String getString() { return key != null ? key : text; }
    /** The translation key, or null for a literal. */
    public String getKey() { return key; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Component c && Objects.equals(key, c.key) && Objects.equals(text, c.text);
    }
    @Override
    public int hashCode() { return Objects.hash(key, text); }
    @Override
    public String toString() { return getString(); }
}
