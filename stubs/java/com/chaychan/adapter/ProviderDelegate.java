// Stand-in for chaychan's MultipleItemRvAdapter (com.chaychan.adapter.ProviderDelegate): the providers of
// a MultipleItemRvAdapter, by view type.
package com.chaychan.adapter;

import android.util.SparseArray;

public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        providers.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return providers;
    }
}
