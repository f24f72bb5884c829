// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.common.util;

import java.util.Optional;

public class LazyOptional<T> {
    private static final LazyOptional<Object> EMPTY = new LazyOptional<>(null);
    private final NonNullSupplier<T> supplier;
    private T value;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return new LazyOptional<>(supplier); }
    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    // The supplier runs once, on first use.
    private T get() {
        if (value == null && supplier != null) value = supplier.get();
        return value;
    }
    public boolean isPresent() { return get() != null; }
    public void ifPresent(NonNullConsumer<? super T> action) { T v = get(); if (v != null) action.accept(v); }
    public T orElse(T other) { T v = get(); return v != null ? v : other; }
    public Optional<T> resolve() { return Optional.ofNullable(get()); }
}
